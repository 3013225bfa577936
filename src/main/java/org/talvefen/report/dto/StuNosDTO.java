/*
 * Carries a student's school number, college-entrance candidate number and name as plain strings;
 * Lombok @Data generates the accessors and equality methods.
 */
package org.talvefen.report.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @description：学生学号、考生号
 */
@Data
@ApiModel(value = "学生学号、考生号", description = "学生学号、考生号")
public class StuNosDTO {

    @ApiModelProperty(value = "学号")
    private String studentNo;
    @ApiModelProperty(value = "高考考生号")
    private String candidateNo;

    @ApiModelProperty(value = "姓名")
    private String studentName;

}

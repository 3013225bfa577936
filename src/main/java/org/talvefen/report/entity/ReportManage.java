/*
 * Maps one row of blade_report_manage, a report menu entry that ties a code under a tenant to a
 * stored template row through reportFileId.
 */
package org.talvefen.report.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 实体类
 *
 */
@Data
@TableName("blade_report_manage")
@ApiModel(value = "ReportManage对象", description = "报表菜单配置")
public class ReportManage implements Serializable {
	private static final long serialVersionUID = 1L;
	@ApiModelProperty(value = "主键")
	private Long id;
	@ApiModelProperty(value = "租户ID")
	private String tenantId;
	@ApiModelProperty(value = "报表代码")
	private String code;
	@ApiModelProperty(value = "报表业务分类")
	private String reportType;
	@ApiModelProperty(value = "报表属性")
	private String reportNature;
	/**
	 * Parameter names are kept as one comma-joined string such as "id,year", which the tests read
	 * back split into paramsArray.
	 */
	@ApiModelProperty(value = "参数")
	private String params;
	@ApiModelProperty(value = "报表文件ID")
	private Long reportFileId;
}

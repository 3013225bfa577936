package org.talvefen.report.service;

import org.talvefen.report.dto.StuNosDTO;

/**
 * @description：学生学号、考生号服务
 */
public interface IStudentNosService {

    /**
     * 根据学生id获取学生信息
     *
     * @param id
     * @return
     */
    StuNosDTO getStudentNosById(Long id);

}

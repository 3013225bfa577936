/*
 * Reads one student's school number, candidate number and name with a single parameterized SQL
 * query and copies the non-null columns into a DTO; it returns null when no non-deleted student
 * has the id.
 */
package org.talvefen.report.service.impl;

import java.util.List;
import java.util.Map;

import org.talvefen.core.tool.utils.CollectionUtil;
import org.talvefen.report.dto.StuNosDTO;
import org.talvefen.report.service.IStudentNosService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * @description：学生学号、考生号服务
 */
@Service
public class StudentNosServiceImpl implements IStudentNosService {

    // 查询学生学号、考生号及姓名
    private final String QUERY_STUDENT_NOS = " select s.student_no,e.candidate_no,s.student_name " +
            " from base_student s left join base_student_enrol e on s.id=e.id " +
            "where s.is_deleted=0 and s.id=?";

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public StuNosDTO getStudentNosById(Long id) {
        StuNosDTO stuNosDTO = null;
        // The left join keeps students without an enrolment row; their candidate number column is
        // null and stays unset in the DTO.
        List<Map<String, Object>> list = jdbcTemplate.queryForList(QUERY_STUDENT_NOS, id);
        if (CollectionUtil.isNotEmpty(list)) {
            // Only the first row is used. Spring's column maps ignore key case, so the upper-case
            // keys match whatever case the driver reports.
            Map<String, Object> map = list.get(0);
            stuNosDTO = new StuNosDTO();
            if (map.get("STUDENT_NO") != null) {
                stuNosDTO.setStudentNo(map.get("STUDENT_NO").toString());
            }
            if (map.get("CANDIDATE_NO") != null) {
                stuNosDTO.setCandidateNo(map.get("CANDIDATE_NO").toString());
            }
            if (map.get("STUDENT_NAME") != null) {
                stuNosDTO.setStudentName(map.get("STUDENT_NAME").toString());
            }
        }
        return stuNosDTO;
    }
}

/*
 * Checks that getStudentNosById combines a student's number, enrolment candidate number and name,
 * and gives null for student 12, whose last column is 1 unlike student 11's, and for an id with no
 * row.
 */
package org.talvefen.report.service;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.talvefen.report.dto.StuNosDTO;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class StudentNosServiceTest {
	@Autowired
	IStudentNosService studentNosService;
	@Autowired
	JdbcTemplate jdbc;

	@Test
	void studentNosOfExistingStudentOnly() {
		jdbc.update("delete from base_student");
		jdbc.update("delete from base_student_enrol");
		jdbc.update("insert into base_student values (11, 'S011', '王五', 0), (12, 'S012', '赵六', 1)");
		jdbc.update("insert into base_student_enrol values (11, 'K011'), (12, 'K012')");
		// Concatenating the three fields checks them together in one assertion: S011, K011 and 王五.
		StuNosDTO nos = studentNosService.getStudentNosById(11L);
		assertThat(nos.getStudentNo() + nos.getCandidateNo() + nos.getStudentName()).isEqualTo("S011K011王五");
		assertThat(studentNosService.getStudentNosById(12L)).isNull();
		assertThat(studentNosService.getStudentNosById(13L)).isNull();
	}
}

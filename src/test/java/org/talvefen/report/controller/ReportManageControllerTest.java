/*
 * Drives the report menu endpoints under /reportmanage and the service's getOneByCode against
 * seeded rows, checking dictionary names, paging, search, validation, deletion counts and tenant
 * scoping. data() empties five tables and inserts three menu rows: rows 1 and 3 under tenant
 * 000000 and row 2 under 000001, with row 1 using file 7 and row 2 file 8. The expectations below
 * treat requests without a Tenant-Id header as tenant 000000 wherever an endpoint is
 * tenant-scoped.
 */
package org.talvefen.report.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.talvefen.report.service.IReportManageService;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class ReportManageControllerTest {
	@Autowired
	MockMvc mvc;
	@Autowired
	JdbcTemplate jdbc;
	@Autowired
	IReportManageService reportManageService;

	@BeforeEach
	void data() {
		for (String table : new String[]{"blade_report_manage", "blade_report_file", "blade_dict", "blade_dict_biz", "blade_param"}) {
			jdbc.update("delete from " + table);
		}
		jdbc.update("insert into blade_report_file (id, name) values (7, 'student.ureport.xml'), (8, 'score.ureport.xml')");
		// The system dictionary names param id 学生ID while the business dictionary names it 业务ID,
		// and year exists only in the business dictionary; the detail test expects the system name
		// to win.
		jdbc.update("insert into blade_dict values ('service_type', '1', '学工'), ('report_nature', '1', '证明'), ('report_params', 'id', '学生ID')");
		jdbc.update("insert into blade_dict_biz values ('report_params', 'id', '业务ID'), ('report_params', 'year', '学年')");
		// NGINX_ADDR is the base address the report URL test expects as the prefix of every URL.
		jdbc.update("insert into blade_param values ('NGINX_ADDR', 'http://campus.test/')");
		jdbc.update("insert into blade_report_manage values (1, '000000', 'zm', '1', '1', 'id,year', 7),"
			+ " (2, '000001', 'zm2', '1', null, null, 8), (3, '000000', 'cj', null, null, null, null)");
	}

	/**
	 * Posts a JSON body with a Tenant-Id header, which submit is expected to store as the row's
	 * tenant.
	 */
	private ResultActions submit(String path, String json, String tenantId) throws Exception {
		return mvc.perform(post(path).header("Tenant-Id", tenantId).contentType(MediaType.APPLICATION_JSON).content(json));
	}

	@Test
	void detailNamesTypeNatureAndParamsSystemDictBeforeBusinessDict() throws Exception {
		// Row zm has params id,year, so paramsArray[1] is year and paramsName joins 学生ID from
		// blade_dict with 学年 from blade_dict_biz.
		mvc.perform(get("/reportmanage/detail").param("code", "zm"))
			.andExpect(jsonPath("$.data.reportTypeName").value("学工"))
			.andExpect(jsonPath("$.data.reportNatureName").value("证明"))
			.andExpect(jsonPath("$.data.paramsArray[1]").value("year"))
			.andExpect(jsonPath("$.data.paramsName").value("学生ID,学年"));
	}

	@Test
	void listPagesWithTotalAndFiltersByAnyField() throws Exception {
		// Without filters all three rows count, across both tenants, so page 2 of size 2 holds the
		// one row left over.
		mvc.perform(get("/reportmanage/list").param("current", "2").param("size", "2"))
			.andExpect(jsonPath("$.data.total").value(3))
			.andExpect(jsonPath("$.data.records.length()").value(1));
		// Any field that is set acts as a filter, so tenantId 000001 finds only zm2, still with
		// its type name resolved.
		mvc.perform(get("/reportmanage/list").param("tenantId", "000001"))
			.andExpect(jsonPath("$.data.total").value(1))
			.andExpect(jsonPath("$.data.records[0].reportTypeName").value("学工"));
	}

	@Test
	void pageFindsByFileNameOrCodeWithFileName() throws Exception {
		// queryKey matches either the file name or the code: "score" finds zm2 through file 8, and
		// "zm" matches both zm and zm2. With size 1 the total stays 2 while one record is
		// returned, and that record is expected to be zm with its names resolved.
		mvc.perform(get("/reportmanage/page").param("queryKey", "score").param("current", "1").param("size", "10"))
			.andExpect(jsonPath("$.data.total").value(1))
			.andExpect(jsonPath("$.data.records[0].code").value("zm2"))
			.andExpect(jsonPath("$.data.records[0].reportFileName").value("score.ureport.xml"));
		mvc.perform(get("/reportmanage/page").param("queryKey", "zm").param("size", "1"))
			.andExpect(jsonPath("$.data.total").value(2))
			.andExpect(jsonPath("$.data.records.length()").value(1))
			.andExpect(jsonPath("$.data.records[0].paramsName").value("学生ID,学年"));
	}

	@Test
	void saveThenUpdate() throws Exception {
		// save and update take the id from the body, so row 10 is created and then renamed.
		submit("/reportmanage/save", "{\"id\":10,\"code\":\"new\"}", "000000").andExpect(jsonPath("$.success").value(true));
		submit("/reportmanage/update", "{\"id\":10,\"code\":\"renamed\"}", "000000").andExpect(jsonPath("$.success").value(true));
		assertThat(jdbc.queryForObject("select code from blade_report_manage where id = 10", String.class)).isEqualTo("renamed");
	}

	@Test
	void submitChecksCodeJoinsParamsAndSetsTenant() throws Exception {
		// A blank code is refused, and so is a code another row holds, even one under another
		// tenant, as zm2 shows. When row 3 claims zm the self-check must exclude only row 3
		// itself. Keeping its own code cj succeeds, stores paramsArray joined as id,year and sets
		// the tenant from the header.
		submit("/reportmanage/submit", "{\"code\":\" \"}", "000002").andExpect(jsonPath("$.msg").value("code 不能为空"));
		submit("/reportmanage/submit", "{\"code\":\"zm2\"}", "000002").andExpect(jsonPath("$.msg").value("code 不能重复"));
		submit("/reportmanage/submit", "{\"id\":3,\"code\":\"zm\"}", "000002").andExpect(jsonPath("$.msg").value("code 不能重复"));
		submit("/reportmanage/submit", "{\"id\":3,\"code\":\"cj\",\"paramsArray\":[\"id\",\"year\"]}", "000002")
			.andExpect(jsonPath("$.success").value(true));
		assertThat(jdbc.queryForList("select params, tenant_id from blade_report_manage where id = 3").get(0))
			.containsValues("id,year", "000002");
		// An id of -1 is treated as new each time, so a and b both become rows instead of the
		// second overwriting the first.
		submit("/reportmanage/submit", "{\"id\":-1,\"code\":\"a\"}", "000002").andExpect(jsonPath("$.success").value(true));
		submit("/reportmanage/submit", "{\"id\":-1,\"code\":\"b\"}", "000002").andExpect(jsonPath("$.success").value(true));
		assertThat(jdbc.queryForList("select code from blade_report_manage where code in ('a', 'b')", String.class)).hasSize(2);
	}

	@Test
	void removeCountsSuccessesAndFailures() throws Exception {
		// Rows 1 and 3 are removed, and the missing id 99 is counted as the one failure under the
		// in-use message; only row 2 remains.
		mvc.perform(post("/reportmanage/remove").param("ids", "1,3,99"))
			.andExpect(jsonPath("$.msg").value("操作成功，删除2条，失败1条 (报表菜单配置已被使用，不可删除)"));
		assertThat(jdbc.queryForList("select id from blade_report_manage", Long.class)).containsExactly(2L);
	}

	@Test
	void reportUrlByCodeOfCurrentTenant() throws Exception {
		// Only codes of the current tenant come back, so zm2 drops out without a header. The URL
		// joins NGINX_ADDR, api/blade-report/ureport/preview and the blade- prefixed file name,
		// and with tenant 000001 only zm2 is returned.
		mvc.perform(get("/reportmanage/getReportUrlByCode").param("codes", "zm,zm2"))
			.andExpect(jsonPath("$.data.length()").value(1))
			.andExpect(jsonPath("$.data[0].reportUrl").value("http://campus.test/api/blade-report/ureport/preview?_u=blade-student.ureport.xml"));
		mvc.perform(get("/reportmanage/getReportUrlByCode").param("codes", "zm,zm2").header("Tenant-Id", "000001"))
			.andExpect(jsonPath("$.data[0].code").value("zm2"));
	}

	@Test
	void reportFileListFilteredByKey() throws Exception {
		// queryKey filters file names by substring, and each option has the file name as its label
		// and the id as a string value; without a key both files are listed.
		mvc.perform(get("/reportmanage/getReportFileList").param("queryKey", "stu"))
			.andExpect(jsonPath("$.data.length()").value(1))
			.andExpect(jsonPath("$.data[0].label").value("student.ureport.xml"))
			.andExpect(jsonPath("$.data[0].value").value("7"));
		mvc.perform(get("/reportmanage/getReportFileList")).andExpect(jsonPath("$.data.length()").value(2));
	}

	@Test
	void oneByCodeOfCurrentTenant() {
		// Outside a request the tenant is 000000, so zm2 is not found; binding a mock request with
		// Tenant-Id 000001 makes it visible. Resetting in finally stops the binding from leaking
		// into later tests on this thread.
		assertThat(reportManageService.getOneByCode("zm").getReportFileName()).isEqualTo("student.ureport.xml");
		assertThat(reportManageService.getOneByCode("zm2")).isNull();
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addHeader("Tenant-Id", "000001");
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		try {
			assertThat(reportManageService.getOneByCode("zm2").getReportFileName()).isEqualTo("score.ureport.xml");
		} finally {
			RequestContextHolder.resetRequestAttributes();
		}
	}
}

package org.talvefen.report.controller;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.sun.net.httpserver.HttpServer;
import com.supwisdom.entity.ReportFileEntity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.StringUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.util.FileSystemUtils;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class ReportDownloadControllerTest {
	@Autowired
	MockMvc mvc;
	@Autowired
	TestRestTemplate rest;
	@Autowired
	JdbcTemplate jdbc;
	/**
	 * This is the folder the download endpoints write temporary files to, and each download test
	 * expects it to be empty afterwards.
	 */
	@Value("${report.tmp}")
	String reportTmp;
	String template;
	long fileId;

	@BeforeEach
	void data() throws Exception {
		// The folder is deleted first so that the emptiness checks only see files left by the
		// current test's downloads.
		FileSystemUtils.deleteRecursively(new File(reportTmp));
		jdbc.update("delete from blade_report_file");
		jdbc.update("delete from base_student");
		// Student 1 is 张三 and student 2 is 李四, and the text and page-order checks below rely on
		// these ids.
		jdbc.update("insert into base_student values (1, 'S001', '张三', 0), (2, 'S002', '李四', 0)");
		template = new String(getClass().getResourceAsStream("/student.ureport.xml").readAllBytes(), UTF_8);
		fileId = saveThroughDesigner("student", template);
	}

	/**
	 * Posts the template as the designer does, with a blade- prefixed file name and URL-encoded
	 * content, then finds the row by the unprefixed name; for "student" the file
	 * blade-student.ureport.xml becomes the row student.ureport.xml. queryForObject throws unless
	 * exactly one row matches, so a save that duplicated the row fails here.
	 */
	private long saveThroughDesigner(String name, String content) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		form.add("file", "blade-" + name + ".ureport.xml");
		form.add("content", URLEncoder.encode(content, UTF_8));
		rest.postForEntity("/ureport/designer/saveReportFile", form, String.class);
		return jdbc.queryForObject("select id from blade_report_file where name = ?", Long.class, name + ".ureport.xml");
	}

	/**
	 * Sends comma-separated student ids and the template id with a bearer Blade-Auth header;
	 * token-1 is what the image test later expects to see forwarded.
	 */
	private MockHttpServletResponse download(String path, String ids, long fileId) throws Exception {
		return mvc.perform(post(path).param("ids", ids).param("fileId", String.valueOf(fileId))
			.header("Blade-Auth", "bearer token-1")).andReturn().getResponse();
	}

	@Test
	void designerSavesAndOpensTemplateByName() {
		// Saving again under an existing name must update that row in place, so the count stays 1
		// and loading returns the edited text.
		saveThroughDesigner("student", template.replace("姓名", "学生姓名"));
		assertThat(jdbc.queryForObject("select count(*) from blade_report_file", Integer.class)).isEqualTo(1);
		assertThat(rest.getForObject("/ureport/designer/loadReport?file=blade-student.ureport.xml", String.class)).contains("学生姓名");
	}

	@Test
	void previewQueriesOwnDatabaseThroughBuiltinDatasource() {
		// With id=2 the page must show only 李四, so the template's query is expected to filter by
		// that URL parameter.
		assertThat(rest.getForObject("/ureport/preview?_u=blade-student.ureport.xml&id=2", String.class)).contains("李四").doesNotContain("张三");
	}

	/**
	 * One id gives a single-page PDF named student_….pdf, and ids 1,2 give one merged document
	 * whose pages follow the id order; no temp file may remain afterwards.
	 */
	@Test
	void downloadPdfFileGivesOnePdfOrMergesEachIdInOrder() throws Exception {
		MockHttpServletResponse one = download("/report/download/downloadPdfFile", "1", fileId);
		assertThat(one.getHeader("Content-Disposition")).startsWith("attachment;filename=student_").endsWith(".pdf");
		PdfReader single = new PdfReader(one.getContentAsByteArray());
		assertThat(single.getNumberOfPages()).isEqualTo(1);
		assertThat(PdfTextExtractor.getTextFromPage(single, 1)).contains("张三");
		PdfReader merged = new PdfReader(download("/report/download/downloadPdfFile", "1,2", fileId).getContentAsByteArray());
		assertThat(merged.getNumberOfPages()).isEqualTo(2);
		assertThat(PdfTextExtractor.getTextFromPage(merged, 1)).contains("张三");
		assertThat(PdfTextExtractor.getTextFromPage(merged, 2)).contains("李四");
		assertThat(new File(reportTmp).list()).isEmpty();
	}

	@Test
	void downloadPdfFile2AppendsEachIdsPdf() throws Exception {
		// downloadPdfFile2 is expected to append each PDF's raw bytes rather than merge them, so
		// counting %PDF- headers gives the number of ids, here 2.
		String body = new String(download("/report/download/downloadPdfFile2", "1,2", fileId).getContentAsByteArray(), UTF_8);
		assertThat(StringUtils.countMatches(body, "%PDF-")).isEqualTo(2);
		assertThat(new File(reportTmp).list()).isEmpty();
	}

	@Test
	void serializeReportSendsTemplateOrAnswersNotFound() throws Exception {
		// The body is a Java-serialized ReportFileEntity from the com.supwisdom package rather
		// than the table entity, and its name and content must survive the round trip; an unknown
		// id answers with a JSON msg instead.
		byte[] body = mvc.perform(get("/report/download/serializeReport").param("id", String.valueOf(fileId))).andReturn().getResponse().getContentAsByteArray();
		ReportFileEntity report = (ReportFileEntity) new ObjectInputStream(new ByteArrayInputStream(body)).readObject();
		assertThat(report.getName()).isEqualTo("student.ureport.xml");
		assertThat(report.getContent()).isEqualTo(template);
		mvc.perform(get("/report/download/serializeReport").param("id", "404")).andExpect(jsonPath("$.msg").value("未找到相关报表文件"));
	}

	@Test
	void failedRenderLeavesNoTempFileOpen() throws Exception {
		// Pointing the query at a missing table makes rendering fail; both endpoints must pass the
		// error on, and afterwards no descriptor this process holds open may lie under the temp
		// folder. Reading /proc/self/fd ties this check to Linux.
		long badId = saveThroughDesigner("bad", template.replace("from base_student", "from no_such_table"));
		assertThatThrownBy(() -> download("/report/download/downloadPdfFile", "1", badId));
		assertThatThrownBy(() -> download("/report/download/downloadPdfFile2", "1", badId));
		for (File fd : new File("/proc/self/fd").listFiles()) {
			assertThat(fd.getCanonicalPath()).doesNotStartWith(new File(reportTmp).getCanonicalPath());
		}
	}

	@Test
	void templateImageFetchedFromPlatformWithRequestToken() throws Exception {
		// Serves a 4x4 PNG from a local server on a free port, and the handler records each
		// request's query string, or "null" when it has none.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		List<String> queries = new CopyOnWriteArrayList<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/logo.png", exchange -> {
			queries.add(String.valueOf(exchange.getRequestURI().getQuery()));
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		server.start();
		try {
			String platform = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			// Replaces the first simple value cell with an image sourced from the local server,
			// and NGINX_ADDR is then pointed at that same address.
			long logoId = saveThroughDesigner("logo", template.replaceFirst("<simple-value>.*?</simple-value>",
				"<image-value source=\"text\"><text><![CDATA[" + platform + "logo.png]]></text></image-value>"));
			jdbc.update("delete from blade_param");
			jdbc.update("insert into blade_param values ('NGINX_ADDR', ?)", platform);
			// Four renders follow. The bearer token-1 header is expected to arrive as
			// Blade-Auth=token-1 with the prefix stripped, no header as no query, and token-2
			// unchanged. After NGINX_ADDR moves to another host, the fourth render must make no
			// request to this server, so exactly three entries are recorded.
			assertThat(new PdfReader(download("/report/download/downloadPdfFile", "1", logoId).getContentAsByteArray()).getNumberOfPages()).isEqualTo(1);
			mvc.perform(post("/report/download/downloadPdfFile").param("ids", "1").param("fileId", String.valueOf(logoId)));
			mvc.perform(post("/report/download/downloadPdfFile").param("ids", "1").param("fileId", String.valueOf(logoId)).header("Blade-Auth", "token-2"));
			jdbc.update("update blade_param set param_value = 'http://campus.test/'");
			download("/report/download/downloadPdfFile", "1", logoId);
			assertThat(queries).containsExactly("Blade-Auth=token-1", "null", "Blade-Auth=token-2");
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}

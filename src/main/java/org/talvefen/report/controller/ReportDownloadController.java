/*
 * Serves report downloads over HTTP. Two endpoints map fileId to a template file name, then call
 * FileUtils.getFile for each id in a comma-separated ids parameter. The files are staged in a new
 * random directory under report.tmp, the resulting PDF is streamed through ExportFileUtils, and
 * that directory is then deleted. A third endpoint copies a stored report file record into another
 * ReportFileEntity class and writes it to the response as a Java-serialized object. The template
 * map is rebuilt from reportManageService on every request, with a null query key.
 */
package org.talvefen.report.controller;

import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.extern.slf4j.Slf4j;
import org.talvefen.core.log.exception.ServiceException;
import org.talvefen.core.report.entity.ReportFileEntity;
import org.talvefen.core.report.service.IReportFileService;
import org.talvefen.core.secure.annotation.PreAuth;
import org.talvefen.core.tool.utils.BeanUtil;
import org.talvefen.core.tool.utils.Func;
import org.talvefen.core.tool.utils.StringUtil;
import org.talvefen.report.service.IReportManageService;
import org.talvefen.report.utils.ExportFileUtils;
import org.talvefen.report.utils.FileUtils;
import org.talvefen.report.vo.LabelValue;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 报表下载控制器
 *
 */
@Slf4j
@RestController
@RefreshScope
@RequestMapping("/report/download")
@PreAuth("permissionAll()")
public class ReportDownloadController {
	@Autowired
	IReportManageService reportManageService;
	@Autowired
	IReportFileService reportFileService;

	@Value("${report.tmp}")
	private String reportTmp;

	public static final String SUFFIX = "pdf"; // 文件后缀名
	/**
	 * Prepended to each template label to form the template file name, then stripped again to form
	 * the name the client sees.
	 */
	public static final String PREFIX = "blade-"; // 文件前缀名

	/**
	 * 下载打印文件,pdf
	 * 方案一：缓存文件到本地（服务器），下载进行展示
	 *
	 */
	@PostMapping("/downloadPdfFile")
	public void downloadPdfFile(HttpServletRequest request, HttpServletResponse response)
		throws UnsupportedEncodingException, FileNotFoundException {
		// 打印文件id
		String ids = request.getParameter("ids");
		// 文件id
		String fileId = request.getParameter("fileId");

		// Keys are template values (the fileId the client sends) and values are template file
		// names: label "sales.ureport.xml" with value "7" becomes "7" ->
		// "blade-sales.ureport.xml"; if two templates share a value, the later one wins.
		Map<String, String> fileMap = new HashMap<>();
		// 获取报表模板库
		List<LabelValue> reportFileList = reportManageService.getReportFileList(null);
		reportFileList.forEach(
			(labelValue) -> {
				fileMap.put(labelValue.getValue(), PREFIX + labelValue.getLabel());
			}
		);
		// 文件存放路径下是否有上传文件，没有则建相应目录
		String randomPath = UUID.randomUUID().toString().replaceAll("-", "");
		// A dash-free UUID gives each request its own directory, for example
		// /data/report/3f2a.../, so concurrent downloads never share part files.
		String tmpDir = (StringUtil.isNotBlank(reportTmp) ? reportTmp : "/data/report") + "/" + randomPath + "/";

		File file = new File(tmpDir);
		//如果文件夹不存在则创建
		if (!file.exists()) {
			boolean mkdirs = file.mkdirs();
			log.info("目录不存在创建目录{}", mkdirs);
		}
		//获取文件名称
		String templateFileName = fileMap.get(fileId);
		// 获取展示文件名称
		String downloadFileName = templateFileName.replace(".ureport.xml", "").replace(PREFIX, "");

		// test_0.pdf is the file sent to the client: the merge target when there are several ids,
		// or the fetched file itself for a single id; part files are numbered test_1 to test_n.
		String pdfFile = tmpDir + "test_" + 0 + "." + SUFFIX;
		// A comma selects merge mode: ids "5" goes to the single branch, while "5,6" fetches
		// test_1.pdf and test_2.pdf and merges them into test_0.pdf.
		if (ids.contains(",")) { // 合成
			String[] split = ids.split(",");
			// One failed fetch cancels the merge and leaves the response empty, but the loop still
			// tries every remaining id so that each failure is logged.
			boolean isGetFileSuccess = true; // 判断是否全部下载文件成功
			int i = 1;
			String[] files = new String[split.length];
			for (String userId : split) {
				// 获取文件
				String tmpFile = tmpDir + "test_" + i + "." + SUFFIX;
				Boolean isFile = FileUtils.getFile(userId, templateFileName, tmpFile);
				if (!isFile) {
					log.error("下载文件有一个出错 文件模板名{}，参数userId={}", templateFileName, userId);
					isGetFileSuccess = false;
				} else {
					// Slots for failed ids stay null, which is harmless because the merge only
					// runs when every fetch succeeded.
					files[i - 1] = tmpFile;
				}
				i++;
			}
			if (isGetFileSuccess) {
				// 合并 files
				Boolean isMerge = FileUtils.mergeFilePdf(files, pdfFile);
				if (isMerge) {
					// 展示文件
					FileInputStream fileInputStream = new FileInputStream(pdfFile);
					ExportFileUtils.fileWriteToResponse(response, fileInputStream, downloadFileName, SUFFIX);
				}
			}
			// Removes the whole request directory, parts and merged file alike, whether or not
			// anything was sent.
			boolean b = FileUtils.delFiles(new File(tmpDir));
			log.info("删除文件结果：{}",b);
		} else { // 单个
			// 获取文件
			Boolean isFile = FileUtils.getFile(ids, templateFileName, pdfFile);
			if (isFile) {
				// 展示文件
				FileInputStream fileInputStream = new FileInputStream(pdfFile);
				ExportFileUtils.fileWriteToResponse(response, fileInputStream, downloadFileName, SUFFIX);
			}
			boolean b = FileUtils.delFiles(new File(tmpDir));
			log.info("删除文件结果：{}",b);
		}
	}

	/**
	 * 下载打印文件,pdf
	 * 方案二：各文件依次追加写入同一个临时文件，再输出
	 *
	 */
	@PostMapping("/downloadPdfFile2")
	public void downloadPdfFile2(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// 打印文件id
		String ids = request.getParameter("ids");
		// 文件id
		String fileId = request.getParameter("fileId");

		Map<String, String> fileMap = new HashMap<>();
		// 获取报表模板库
		List<LabelValue> reportFileList = reportManageService.getReportFileList(null);
		reportFileList.forEach(
			(labelValue) -> {
				fileMap.put(labelValue.getValue(), PREFIX + labelValue.getLabel());
			}
		);
		//获取文件名称
		String templateFileName = fileMap.get(fileId);
		// 获取展示文件名称
		String downloadFileName = templateFileName.replace(".ureport.xml", "").replace(PREFIX, "");

		// 文件存放路径下是否有上传文件，没有则建相应目录
		String randomPath = UUID.randomUUID().toString().replaceAll("-", "");
		String tmpDir = (StringUtil.isNotBlank(reportTmp) ? reportTmp : "/data/report") + "/" + randomPath + "/";

		File file = new File(tmpDir);
		//如果文件夹不存在则创建
		if (!file.exists()) {
			boolean mkdirs = file.mkdirs();
			log.info("目录不存在创建目录{}", mkdirs);
		}
		// In this variant every id writes into the single test_0.pdf, which is opened in append
		// mode.
		String pdfFile = tmpDir + "test_0" + "." + SUFFIX;
		// 输出流写入临时文件
		try (OutputStream outputStreamFile = new FileOutputStream(pdfFile, true)) {
			if (ids.contains(",")) { // 多个文件
				String[] split = ids.split(",");
				// 追加写入到文件
				for (String userId : split) {
					// 获取文件
					FileUtils.getFile(userId, templateFileName, pdfFile);
				}
			} else { // 单个
				// 获取文件 //追加写入到文件
				FileUtils.getFile(ids, templateFileName, outputStreamFile);
			}
			// 刷新流
			outputStreamFile.flush();
		}
		// 展示文件
		FileInputStream fileInputStream = new FileInputStream(pdfFile);
		// Unlike downloadPdfFile, the output is sent without checking whether any fetch succeeded.
		ExportFileUtils.fileWriteToResponse(response, fileInputStream, downloadFileName, SUFFIX);

		boolean b = FileUtils.delFiles(new File(tmpDir));
		log.info("删除文件结果：{}",b);
	}


	@GetMapping("/serializeReport")
	@ApiOperation(value = "下载报表序列化文件", notes = "传入id")
	public void serializeReport(Long id, HttpServletRequest request, HttpServletResponse response) {
		// BeanUtil.copy moves the matching properties of the stored record into this other class,
		// and that copy is what gets serialized.
		com.supwisdom.entity.ReportFileEntity supwisdomReport = new com.supwisdom.entity.ReportFileEntity();
		ReportFileEntity report = reportFileService.getById(id);
		// An unknown id fails here, before any response header is written.
		if (Func.isNull(report)){
			throw new ServiceException("未找到相关报表文件");
		}
		BeanUtil.copy(report,supwisdomReport);

		ObjectOutputStream oos = null;
		try {
			String fileName = report.getName();
			response.setCharacterEncoding("UTF-8");
			response.setHeader("content-Type", "application/octet-stream");
			// The file name is URL-encoded as UTF-8 so non-ASCII names survive the header;
			// URLEncoder turns spaces into '+'.
			response.setHeader("Content-Disposition", "attachment;filename="+ URLEncoder.encode(fileName, "UTF-8"));
			// The client must read the body with an ObjectInputStream that has the same entity
			// class available.
			oos = new ObjectOutputStream(response.getOutputStream());
			oos.writeObject(supwisdomReport);
			oos.flush();
			log.info("导出序列化报表对象成功：{}",fileName);
		} catch (IOException e) {
			// I/O errors are only printed; the method still returns normally.
			e.printStackTrace();
		}finally {
			try {
				if (oos != null) {
					// Closing the ObjectOutputStream also closes the servlet output stream beneath
					// it.
					oos.close();
				}
			}catch (IOException e){
				e.printStackTrace();
			}
		}
	}


}

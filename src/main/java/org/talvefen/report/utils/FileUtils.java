/*
 * Produces and manages PDF files. It renders a UReport template to PDF with a business id in the
 * template context, writing to a caller's stream or to a file. It merges several PDFs into one in
 * order and deletes files or directory trees. Rendering looks up the export manager bean from the
 * Spring context by name on each call, so it only works once that context is running.
 */
package org.talvefen.report.utils;

import com.bstek.ureport.export.ExportConfigure;
import com.bstek.ureport.export.ExportConfigureImpl;
import com.bstek.ureport.export.ExportManager;
import com.itextpdf.text.Document;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.talvefen.core.tool.utils.SpringUtil;

/**
 * @description：文件工具 <br/>
 * 获取pdf文件；合并pdf文件；删除文件或目录；
 */
public class FileUtils {
    private static final Logger log = LoggerFactory.getLogger(FileUtils.class);

    /**
     * 传入参数，生成pdf文件
     *
     * @param id               业务ID
     * @param fileTemplateName 文件模板名称
     * @param outputStream     输出流
     */
    public static void getFile(String id, String fileTemplateName, OutputStream outputStream) {
        // 放在上下文中的变量
        Map<String, Object> map = new HashMap<>();
        // 业务唯一参数
        map.put("id", id);
        // The caller's stream receives the PDF and is left open; closing it is the caller's job.
        ExportConfigure configure = new ExportConfigureImpl(fileTemplateName, map, outputStream);
        ExportManager exportManager = (ExportManager) SpringUtil.getBean("ureport.exportManager");
        exportManager.exportPdf(configure);

    }

    /**
     * 传入参数，生成pdf文件到临时文件中
     *
     * @param id               业务ID
     * @param fileTemplateName 文件模板名称
     * @param tmpFile          临时文件路径
     */
    public static Boolean getFile(String id, String fileTemplateName, String tmpFile) {
        // 放在上下文中的变量
        Map<String, Object> map = new HashMap<>();
        // 业务唯一参数
        map.put("id", id);
        File file = new File(tmpFile);
        // The file is opened in append mode, so an existing file keeps its old bytes and the PDF
        // is added after them; try-with-resources closes the stream either way.
        try (OutputStream outputStream = new FileOutputStream(file, true)) {
            // 保存至文件
            ExportConfigure configure = new ExportConfigureImpl(fileTemplateName, map, outputStream);
            ExportManager exportManager = (ExportManager) SpringUtil.getBean("ureport.exportManager");
            exportManager.exportPdf(configure);
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is turned into false; runtime errors from the export propagate to
            // the caller.
            return  false;
        }
        return true;
    }

    /**
     *<p>将多个独立PDF整合到一个PDF的指定路径下</p>
     * @param files={"D:/aa.pdf","D:/cc.pdf","D:/vv.pdf"}; 文件整合
     * @param newFile 生成新PDF文件路径
     */
    public static  Boolean mergeFilePdf(String[] files, String newFile) {
        boolean retValue = false;
        Document document = null;
        List<PdfReader> readerList = new ArrayList<>();
        try {
            // 建立reader对文档进行统计页数和设定页面尺寸
            PdfReader pdfReader = new PdfReader(files[0]);
            // The output page size comes from page 1 of the first file; pages from other files are
            // copied as they are.
            Rectangle pageSize = pdfReader.getPageSize(1);
            document = new Document(pageSize);// 设置生成的文件大小
            // 建立一个写入流
            PdfCopy copy = new PdfCopy(document, new FileOutputStream(newFile));
            document.open();
            // This reader only serves to read the page size; the first file is opened again in the
            // loop to copy its pages.
            pdfReader.close();
            // 依次插入各文件的页面
            for (String file : files) {
                PdfReader reader = new PdfReader(file);
                // 统计总页数
                int n = reader.getNumberOfPages();
                // 将该文件的页面复制到新pdf中
                for (int j = 1; j <= n; j++) {
                    // 设置每页面的开始
                    document.newPage();
                    // Pages are numbered from 1, so j runs 1..n.
                    PdfImportedPage page = copy.getImportedPage(reader, j);
                    copy.addPage(page);
                }
                // Readers are kept open until finally because the copy still references their
                // pages until the document is closed.
                readerList.add(reader);
            }
            retValue = true;
        } catch (Exception e) {
            // Any error, including an empty files array at files[0] or an unreadable file, leaves
            // retValue false; pages copied before the error may already be in newFile.
            log.error("执行出错：{}", e.toString());
            e.printStackTrace();
        } finally {
            log.info("执行结束");
            if (document != null) {
                // Closing the document finishes writing the merged PDF.
                document.close();
            }
            readerList.forEach(PdfReader::close);
        }

        return  retValue;
    }

    /**
     * 递归删除文件夹或目录
     * @param file 待删除文件
     * @return boolean
     */
    public static boolean delFiles(File file) {
        //判断是文件还是目录
        if (file.isDirectory()){
            // Children are deleted first because File.delete fails on a non-empty directory; the
            // first failure stops the walk and returns false, leaving the rest in place.
            File[] childrenFiles = file.listFiles();
            for (File childFile : childrenFiles){
                boolean result = delFiles(childFile);
                if (!result){
                    return result;
                }
            }
        }
        return file.delete();
    }

}

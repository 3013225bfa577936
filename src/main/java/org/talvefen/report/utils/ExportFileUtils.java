/*
 * Sends a file input stream to an HTTP client as a download. It sets the response headers and
 * attachment name, reads the whole stream into memory, then writes and closes the servlet output
 * stream.
 */
package org.talvefen.report.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.talvefen.core.tool.utils.DateUtil;

public class ExportFileUtils {

    private static final Logger log = LoggerFactory.getLogger(ExportFileUtils.class);
    /**
     * 将文件流返回到客户端
     *
     * @param response 前端响应对象
     * @param fis      保存文件的流
     * @param fileName 保存至客户端的文件名称
     * @param fileExt  文件扩展名，如pdf、xls等
     * @throws UnsupportedEncodingException
     */
    public static void fileWriteToResponse(HttpServletResponse response, FileInputStream fis, String fileName, String fileExt) throws UnsupportedEncodingException {
        response.setCharacterEncoding("utf-8");
        response.setContentType("text/plain");
        String dateStr = DateUtil.format(DateUtil.now(), "yyyy-MM-dd-HH-mm-ss");
        // Name = URL-encoded base name, underscore and a yyyy-MM-dd-HH-mm-ss timestamp, then the
        // extension trimmed and lower-cased, e.g. fileExt " PDF " gives ".pdf"; spaces in the base
        // name become "+".
        String filename = URLEncoder.encode(fileName + "_" + dateStr, "UTF-8") + "." + fileExt.trim().toLowerCase();
        response.addHeader("Content-Disposition", "attachment;filename=" + filename);

        ServletOutputStream outputStream = null;
        try {
            // Headers are set before the output stream is fetched so they go out with the body.
            outputStream = response.getOutputStream();

            //获取流中的数据并写入字节数组
            byte[] bytes = fileInputStreamToByte(fis);
            // A null array means reading failed, and then nothing is written.
            if (bytes != null) {
                //已经读取全部的字节
                outputStream.write(bytes);
                outputStream.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将输入流中的数据写入字节数组
     *
     * @param input 输入流
     * @return 二进制数据字节数组
     */
    public static byte[] fileInputStreamToByte(FileInputStream input) {
        // Stays null when an IOException occurs, which the caller treats as no data.
        byte[] buffer = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            // Copies in 1024-byte chunks until read returns -1, writing only the n bytes actually
            // read on each pass. The input stream is closed here, so callers must not reuse it.
            while ((n = input.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            input.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

}

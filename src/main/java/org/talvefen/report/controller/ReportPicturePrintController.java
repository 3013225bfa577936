/*
 * Supplies images to UReport by opening their URLs over the network. The current request's
 * Blade-Auth token is forwarded as a query parameter. Any URL whose protocol or host and port
 * differ from the platform address in system parameter NGINX_ADDR is refused. Every non-null path
 * is claimed as supported.
 */
package org.talvefen.report.controller;

import com.bstek.ureport.exception.ReportComputeException;
import com.bstek.ureport.provider.image.ImageProvider;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.talvefen.system.cache.SysCache;

@Component
public class ReportPicturePrintController implements ImageProvider, ApplicationContextAware{
	private ApplicationContext applicationContext;
	private String baseWebPath;

	@Override
	public InputStream getImage(String path) {
		try {
			ServletRequestAttributes attributes=(ServletRequestAttributes)RequestContextHolder.getRequestAttributes();
			// 取当前请求头中的令牌，作为参数附加到图片地址上（无请求或无令牌时不附加）
			String bladeAuth=attributes==null?null:attributes.getRequest().getHeader("Blade-Auth");
			// Only the part after the first space is sent: "bearer abc" becomes "abc", and a token
			// with no space is sent whole because indexOf returns -1.
			String srcFilePath =bladeAuth==null?path:path+"?Blade-Auth="+bladeAuth.substring(bladeAuth.indexOf(' ')+1);

			URL url = new URL(srcFilePath);
			// 只从平台地址（系统参数 NGINX_ADDR）取图片，令牌不发往其它主机
			URL platform = new URL(SysCache.getParamByKey("NGINX_ADDR"));
			if (!url.getProtocol().equals(platform.getProtocol()) || !url.getAuthority().equalsIgnoreCase(platform.getAuthority())) {
				throw new ReportComputeException("图片地址不在平台地址下：" + path);
			}
			// A malformed address or failed fetch surfaces as an IOException and is rethrown as
			// ReportComputeException.
			return url.openConnection().getInputStream();
		} catch (IOException ex) {
			throw new ReportComputeException(ex);
		}
	}

	@Override
	public boolean support(String path) {
		if(path!=null){
			return true;
		}
		return false;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		// The web root path is recorded only when running inside a web application context.
		if(applicationContext instanceof WebApplicationContext) {
			WebApplicationContext webApplicationContext=(WebApplicationContext)applicationContext;
			baseWebPath=webApplicationContext.getServletContext().getRealPath("/");
		}
		this.applicationContext = applicationContext;

	}
}

package org.talvefen.report.controller;

import com.bstek.ureport.exception.ReportComputeException;
import com.bstek.ureport.provider.image.ImageProvider;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
public class ReportPicturePrintController implements ImageProvider, ApplicationContextAware{
	private ApplicationContext applicationContext;
	private String baseWebPath;

	@Override
	public InputStream getImage(String path) {
		try {
			HttpServletRequest request=((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
			// 取当前请求头中的令牌，作为参数附加到图片地址上
			String bladeAuth=request.getHeader("Blade-Auth");
			bladeAuth=bladeAuth.split(" ")[1];
			String srcFilePath =path+"?Blade-Auth="+bladeAuth;

			URL url = new URL(srcFilePath);
			InputStream is = url.openConnection().getInputStream();
			return is;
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
		if(applicationContext instanceof WebApplicationContext) {
			WebApplicationContext webApplicationContext=(WebApplicationContext)applicationContext;
			baseWebPath=webApplicationContext.getServletContext().getRealPath("/");
		}
		this.applicationContext = applicationContext;

	}
}

/* Stand-in for the talvefen framework's AuthUtil (not served): the tenant from the request's Tenant-Id header, 000000 without one. */
package org.talvefen.core.secure.utils;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.talvefen.core.tool.utils.StringUtil;

public class AuthUtil {

	public static String getTenantId() {
		ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
		String tenantId = attributes == null ? null : attributes.getRequest().getHeader("Tenant-Id");
		return StringUtil.isBlank(tenantId) ? "000000" : tenantId;
	}
}

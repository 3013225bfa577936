/* Stand-in for the platform's system service (not served): a system parameter, read from blade_param. */
package org.talvefen.system.cache;

public class SysCache {

	public static String getParamByKey(String paramKey) {
		return DictCache.queryOne("select param_value from blade_param where param_key = ?", paramKey);
	}
}

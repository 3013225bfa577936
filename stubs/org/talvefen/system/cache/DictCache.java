/* Stand-in for the platform's system service (not served): a dict item's name, read from blade_dict. */
package org.talvefen.system.cache;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.talvefen.core.tool.utils.SpringUtil;

public class DictCache {

	public static String getValue(String code, String dictKey) {
		return queryOne("select dict_value from blade_dict where code = ? and dict_key = ?", code, dictKey);
	}

	static String queryOne(String sql, Object... args) {
		List<String> values = ((JdbcTemplate) SpringUtil.getBean("jdbcTemplate")).queryForList(sql, String.class, args);
		return values.isEmpty() ? null : values.get(0);
	}
}

/* Stand-in for the platform's system service (not served): each key's name from blade_dict, else blade_dict_biz, joined with ",". */
package org.talvefen.system.cache;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

public class DictSysAndBizCache {

	public static String getDictSysAndBiz(String code, String dictKeys) {
		return Arrays.stream(dictKeys.split(",")).map(key -> {
			String value = DictCache.getValue(code, key);
			return value != null ? value : DictCache.queryOne("select dict_value from blade_dict_biz where code = ? and dict_key = ?", code, key);
		}).filter(Objects::nonNull).collect(Collectors.joining(","));
	}
}

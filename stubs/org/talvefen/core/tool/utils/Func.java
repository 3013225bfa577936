/* Stand-in for the talvefen framework's Func (not served): the few helpers this service calls. */
package org.talvefen.core.tool.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.util.StringUtils;

public class Func {

	public static boolean isNull(Object obj) {
		return Objects.isNull(obj);
	}

	public static List<Long> toLongList(String str) {
		return Arrays.stream(StringUtils.tokenizeToStringArray(str, ",")).map(Long::valueOf).collect(Collectors.toList());
	}

	public static String join(String[] array) {
		return StringUtils.arrayToCommaDelimitedString(array);
	}
}

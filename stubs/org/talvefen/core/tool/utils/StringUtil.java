/* Stand-in for the talvefen framework's StringUtil (not served): blank checks, and format with {} placeholders. */
package org.talvefen.core.tool.utils;

import org.slf4j.helpers.MessageFormatter;
import org.springframework.util.StringUtils;

public class StringUtil {

	public static boolean isBlank(CharSequence cs) {
		return !StringUtils.hasText(cs);
	}

	public static boolean isNotBlank(CharSequence cs) {
		return StringUtils.hasText(cs);
	}

	public static String format(String message, Object... params) {
		return MessageFormatter.arrayFormat(message, params).getMessage();
	}
}

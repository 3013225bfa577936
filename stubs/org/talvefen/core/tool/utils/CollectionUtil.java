/* Stand-in for the talvefen framework's CollectionUtil (not served). */
package org.talvefen.core.tool.utils;

import java.util.Collection;

import org.springframework.util.CollectionUtils;

public class CollectionUtil {

	public static boolean isNotEmpty(Collection<?> collection) {
		return !CollectionUtils.isEmpty(collection);
	}
}

/* Stand-in for the talvefen framework's BeanUtil (not served): property copies through Spring's BeanUtils. */
package org.talvefen.core.tool.utils;

import org.springframework.beans.BeanUtils;

public class BeanUtil {

	public static <T> T copy(Object source, Class<T> clazz) {
		if (source == null) {
			return null;
		}
		T target = BeanUtils.instantiateClass(clazz);
		BeanUtils.copyProperties(source, target);
		return target;
	}

	public static void copy(Object source, Object target) {
		BeanUtils.copyProperties(source, target);
	}
}

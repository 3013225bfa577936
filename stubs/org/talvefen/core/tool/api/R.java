/* Stand-in for the talvefen framework's R (not served): the service's answer, with code, success, data and msg. */
package org.talvefen.core.tool.api;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class R<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private int code;
	private boolean success;
	private T data;
	private String msg;

	public static <T> R<T> data(T data) {
		return new R<>(200, true, data, "操作成功");
	}

	public static <T> R<T> status(boolean flag) {
		return flag ? success("操作成功") : fail("操作失败");
	}

	public static <T> R<T> success(String msg) {
		return new R<>(200, true, null, msg);
	}

	public static <T> R<T> fail(String msg) {
		return new R<>(400, false, null, msg);
	}
}

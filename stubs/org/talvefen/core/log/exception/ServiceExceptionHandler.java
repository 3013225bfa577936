/* Stand-in for the talvefen framework's error handling (not served): a ServiceException answers R.fail with its message. */
package org.talvefen.core.log.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.talvefen.core.tool.api.R;

@RestControllerAdvice
public class ServiceExceptionHandler {

	@ExceptionHandler(ServiceException.class)
	@ResponseStatus(HttpStatus.BAD_REQUEST)
	public R<Object> handleError(ServiceException e) {
		return R.fail(e.getMessage());
	}
}

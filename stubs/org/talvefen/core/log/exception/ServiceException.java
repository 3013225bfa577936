/* Stand-in for the talvefen framework's ServiceException (not served): a business error. */
package org.talvefen.core.log.exception;

public class ServiceException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ServiceException(String message) {
		super(message);
	}
}

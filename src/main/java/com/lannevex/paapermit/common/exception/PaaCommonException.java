package com.lannevex.paapermit.common.exception;

/**
 * A failure reported to the caller: the server's (or the library's) code and its description,
 * which is also the message. Unchecked, so the helper methods throw it without declaring it.
 */
public class PaaCommonException extends RuntimeException {
	private static final long serialVersionUID = 6519374281956250181L;

	private final String errorCode;

	public PaaCommonException(String errorCode, String description) {
		super(description);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}

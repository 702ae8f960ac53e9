package com.dormevio.zhiyue.android.model.exception;

/**
 * The cover could not be loaded; the message says which.
 */
public class GetCoverFailedException extends Exception {

	public GetCoverFailedException(String message) {
		super(message);
	}
}

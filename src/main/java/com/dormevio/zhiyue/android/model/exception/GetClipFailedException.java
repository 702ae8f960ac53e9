package com.dormevio.zhiyue.android.model.exception;

/**
 * The clip could not be loaded; the message says which.
 */
public class GetClipFailedException extends Exception {

	public GetClipFailedException(String message) {
		super(message);
	}
}

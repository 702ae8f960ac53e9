package com.dormevio.zhiyue.android.model.exception;

/**
 * The app clips could not be loaded; the message says which.
 */
public class GetAppClipsFailedException extends Exception {

	public GetAppClipsFailedException(String message) {
		super(message);
	}
}

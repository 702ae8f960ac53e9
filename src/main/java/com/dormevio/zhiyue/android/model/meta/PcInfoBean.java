package com.dormevio.zhiyue.android.model.meta;

/**
 * The pc info bean, as the server sends it.
 */
public class PcInfoBean implements java.io.Serializable {
	private String data;
	private String message;
	private int result;

	public String getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public int getResult() {
		return result;
	}
}

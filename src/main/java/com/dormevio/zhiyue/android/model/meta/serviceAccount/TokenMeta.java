package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The token meta, as the server sends it.
 */
public class TokenMeta {
	private int code;
	private String data;

	public int getCode() {
		return code;
	}

	public String getData() {
		return data;
	}
}

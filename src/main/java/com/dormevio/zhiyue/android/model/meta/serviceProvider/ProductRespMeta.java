package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * The product resp meta, as the server sends it.
 */
public class ProductRespMeta {
	private int code;
	private String data;

	public int getCode() {
		return code;
	}

	public String getData() {
		return data;
	}
}

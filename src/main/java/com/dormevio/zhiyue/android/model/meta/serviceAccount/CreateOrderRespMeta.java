package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The create order resp meta, as the server sends it.
 */
public class CreateOrderRespMeta {
	private int code;
	private String data;
	private String message;

	public int getCode() {
		return code;
	}

	public String getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}
}

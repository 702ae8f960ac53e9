package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The order detail meta, as the server sends it.
 */
public class OrderDetailMeta implements java.io.Serializable {
	private int code;
	private OrderDetailDataMeta data;
	private String message;

	public int getCode() {
		return code;
	}

	public OrderDetailDataMeta getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}
}

package com.dormevio.zhiyue.android.model.meta.order;


/**
 * The order remove meta, as the server sends it.
 */
public class OrderRemoveMeta implements java.io.Serializable {
	private String message;
	private String result;

	public String getMessage() {
		return message;
	}

	public String getResult() {
		return result;
	}
}

package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The order pay meta, as the server sends it.
 */
public class OrderPayMeta implements java.io.Serializable {
	private String payStatusMessage;
	private int type;

	public String getPayStatusMessage() {
		return payStatusMessage;
	}

	public int getType() {
		return type;
	}
}

package com.dormevio.zhiyue.android.model.meta.order;


/**
 * The discount meta, as the server sends it.
 */
public class DiscountMeta implements java.io.Serializable {
	private String discount;
	private String message;
	private int result;

	public String getDiscount() {
		return discount;
	}

	public String getMessage() {
		return message;
	}

	public int getResult() {
		return result;
	}
}

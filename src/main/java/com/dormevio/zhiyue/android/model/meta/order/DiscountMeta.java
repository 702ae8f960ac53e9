package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.model.meta.message.Message;

/**
 * The discount meta, as the server sends it.
 */
public class DiscountMeta {
	private String discount;
	private Message message;
	private int result;

	public String getDiscount() {
		return discount;
	}

	public Message getMessage() {
		return message;
	}

	public int getResult() {
		return result;
	}
}

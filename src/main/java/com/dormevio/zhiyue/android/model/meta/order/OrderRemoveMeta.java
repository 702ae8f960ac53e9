package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.model.meta.message.Message;

/**
 * The order remove meta, as the server sends it.
 */
public class OrderRemoveMeta {
	private Message message;
	private String result;

	public Message getMessage() {
		return message;
	}

	public String getResult() {
		return result;
	}
}

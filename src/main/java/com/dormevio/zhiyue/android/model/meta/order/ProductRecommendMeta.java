package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.model.meta.message.Message;

/**
 * The product recommend meta, as the server sends it.
 */
public class ProductRecommendMeta {
	private boolean code;
	private Message message;
	private long time;

	public boolean getCode() {
		return code;
	}

	public Message getMessage() {
		return message;
	}

	public long getTime() {
		return time;
	}
}

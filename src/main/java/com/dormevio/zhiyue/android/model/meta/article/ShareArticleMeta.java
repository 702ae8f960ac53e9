package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.model.meta.message.Message;

/**
 * The share article meta, as the server sends it.
 */
public class ShareArticleMeta {
	private String code;
	private String data;
	private Message message;
	private String result;

	public String getCode() {
		return code;
	}

	public String getData() {
		return data;
	}

	public Message getMessage() {
		return message;
	}

	public String getResult() {
		return result;
	}
}

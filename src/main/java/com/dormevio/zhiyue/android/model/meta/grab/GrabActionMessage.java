package com.dormevio.zhiyue.android.model.meta.grab;

import com.dormevio.zhiyue.android.model.meta.message.Message;

/**
 * The grab action message, as the server sends it.
 */
public class GrabActionMessage {
	private int code;
	private String data;
	private Message message;

	public int getCode() {
		return code;
	}

	public String getData() {
		return data;
	}

	public Message getMessage() {
		return message;
	}
}

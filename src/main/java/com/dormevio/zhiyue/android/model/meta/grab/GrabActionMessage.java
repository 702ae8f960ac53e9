package com.dormevio.zhiyue.android.model.meta.grab;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;


/**
 * The grab action message, as the server sends it.
 */
public class GrabActionMessage implements java.io.Serializable {
	private int code;
	private ArticleBvo data;
	private String message;

	public int getCode() {
		return code;
	}

	public ArticleBvo getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}
}

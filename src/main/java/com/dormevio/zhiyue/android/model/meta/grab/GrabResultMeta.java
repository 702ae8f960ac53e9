package com.dormevio.zhiyue.android.model.meta.grab;

/**
 * The server's answer to a grab list request: its code and message, and the page of articles.
 */
public class GrabResultMeta implements java.io.Serializable {
	private int code;
	private String message;
	private GrabArticleBvoMetas data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public GrabArticleBvoMetas getData() {
		return data;
	}

	public void setData(GrabArticleBvoMetas data) {
		this.data = data;
	}

	/**
	 * The number of articles on the page; 0 without data.
	 */
	public int size() {
		return data == null ? 0 : data.size();
	}
}

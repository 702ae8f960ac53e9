package com.dormevio.zhiyue.android.model.meta.second_hands;

/**
 * The second hand post action message, as the server sends it.
 */
public class SecondHandPostActionMessage {
	private String data;

	public String getData() {
		return data;
	}

	/**
	 * What the post can be shared with.
	 */
	public static class Share implements java.io.Serializable {
	}
}

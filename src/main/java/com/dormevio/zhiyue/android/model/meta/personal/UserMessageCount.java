package com.dormevio.zhiyue.android.model.meta.personal;

/**
 * The user message count, as the server sends it.
 */
public class UserMessageCount implements java.io.Serializable {
	private int count;

	public int getCount() {
		return count;
	}
}

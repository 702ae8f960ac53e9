package com.dormevio.zhiyue.android.model.meta.contrib;

/**
 * The blocked user, as the server sends it.
 */
public class BlockedUser implements java.io.Serializable {
	private String name;
	private String userId;

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}
}

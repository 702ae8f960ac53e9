package com.dormevio.zhiyue.android.model.meta.user;

/**
 * The user basic meta, as the server sends it.
 */
public class UserBasicMeta implements java.io.Serializable {
	private String avatar;
	private int follow;
	private String name;
	private String userId;

	public int getFollow() {
		return follow;
	}

	public String getName() {
		return name;
	}

	public String getUserId() {
		return userId;
	}

	public String getAvatar() {
		return avatar;
	}
}

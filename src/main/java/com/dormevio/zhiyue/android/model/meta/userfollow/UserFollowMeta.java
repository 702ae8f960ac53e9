package com.dormevio.zhiyue.android.model.meta.userfollow;

/**
 * The user follow meta, as the server sends it.
 */
public class UserFollowMeta implements java.io.Serializable {
	private String avatar;
	private String name;
	private String userId;

	public String getAvatar() {
		return avatar;
	}

	public String getName() {
		return name;
	}

	public String getUserId() {
		return userId;
	}
}

package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.util.List;

/**
 * The new friends result meta, as the server sends it.
 */
public class NewFriendsResultMeta implements java.io.Serializable {
	private List<Object> friends;

	public List<Object> getFriends() {
		return friends;
	}
}

package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.util.List;

/**
 * The new friends result meta, as the server sends it.
 */
public class NewFriendsResultMeta implements java.io.Serializable {
	private List<NewFriendsMeta> friends;

	/** The pages of new friends, each a list of entries. */
	public List<NewFriendsMeta> getFriends() {
		return friends;
	}
}

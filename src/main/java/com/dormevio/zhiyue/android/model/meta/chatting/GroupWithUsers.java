package com.dormevio.zhiyue.android.model.meta.chatting;

import java.util.List;

/**
 * A group of the discovery page with its members, as the server sends it.
 */
public class GroupWithUsers implements java.io.Serializable {
	private GroupMeta group;
	private List<DiscoverUser> users;

	public GroupMeta getGroup() {
		return group;
	}

	public List<DiscoverUser> getUsers() {
		return users;
	}
}

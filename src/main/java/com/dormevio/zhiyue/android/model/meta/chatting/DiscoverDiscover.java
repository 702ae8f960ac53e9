package com.dormevio.zhiyue.android.model.meta.chatting;

import java.util.List;

/**
 * The discover discover, as the server sends it.
 */
public class DiscoverDiscover implements java.io.Serializable {
	private List<GroupWithUsers> groupWithUsers;
	private List<GroupMeta> groups;

	public List<GroupWithUsers> getGroupWithUsers() {
		return groupWithUsers;
	}

	public List<GroupMeta> getGroups() {
		return groups;
	}
}

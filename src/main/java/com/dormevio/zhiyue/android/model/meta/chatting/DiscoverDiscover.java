package com.dormevio.zhiyue.android.model.meta.chatting;

import java.util.List;

/**
 * The discover discover, as the server sends it.
 */
public class DiscoverDiscover implements java.io.Serializable {
	private List<Object> groupWithUsers;
	private List<Object> groups;

	public List<Object> getGroupWithUsers() {
		return groupWithUsers;
	}

	public List<Object> getGroups() {
		return groups;
	}
}

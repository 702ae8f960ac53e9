package com.dormevio.zhiyue.android.model.meta.chatting;

import java.util.List;

/**
 * A page of discover my groups, as the server sends it.
 */
public class DiscoverMyGroups implements java.io.Serializable {
	private List<GroupMeta> myGroup;
	private List<GroupMeta> recommendGroup;

	public List<GroupMeta> getMyGroup() {
		return myGroup;
	}

	public List<GroupMeta> getRecommendGroup() {
		return recommendGroup;
	}
}

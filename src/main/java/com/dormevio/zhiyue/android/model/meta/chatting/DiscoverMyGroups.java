package com.dormevio.zhiyue.android.model.meta.chatting;

import java.util.List;

/**
 * A page of discover my groups, as the server sends it.
 */
public class DiscoverMyGroups implements java.io.Serializable {
	private List<Object> myGroup;
	private List<Object> recommendGroup;

	public List<Object> getMyGroup() {
		return myGroup;
	}

	public List<Object> getRecommendGroup() {
		return recommendGroup;
	}
}

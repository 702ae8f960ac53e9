package com.dormevio.zhiyue.android.model.meta.chatting;

/**
 * A page of discover my groups, as the server sends it.
 */
public class DiscoverMyGroups {
	private String myGroup;
	private String recommendGroup;

	public String getMyGroup() {
		return myGroup;
	}

	public String getRecommendGroup() {
		return recommendGroup;
	}
}

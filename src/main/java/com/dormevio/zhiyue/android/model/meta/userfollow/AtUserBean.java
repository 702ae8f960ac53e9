package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.util.List;

/**
 * The at user bean, as the server sends it.
 */
public class AtUserBean implements java.io.Serializable {
	private List<NewFriendsMeta> data;
	private int next;

	public List<NewFriendsMeta> getData() {
		return data;
	}

	public int getNext() {
		return next;
	}
}

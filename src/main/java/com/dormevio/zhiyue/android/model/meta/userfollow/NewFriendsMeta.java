package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.util.List;

/**
 * The new friends meta, as the server sends it.
 */
public class NewFriendsMeta implements java.io.Serializable {
	private List<NewFriendsMeta.ItemsBean> items;
	private String sortkey;

	public List<NewFriendsMeta.ItemsBean> getItems() {
		return items;
	}

	public String getSortkey() {
		return sortkey;
	}

	/**
	 * One new friend of the list.
	 */
	public static class ItemsBean implements java.io.Serializable {
	}
}

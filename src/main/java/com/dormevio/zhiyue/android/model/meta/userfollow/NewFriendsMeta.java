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
		private String userId;
		private String head;
		private String icon;
		private String bottom;
		private String sortKey;
		private String focus;
		private String mobile;

		public String getUserId() {
			return userId;
		}

		/** The name shown for the friend. */
		public String getHead() {
			return head;
		}

		public String getIcon() {
			return icon;
		}

		/** The line under the name (a remark), blank when there is none. */
		public String getBottom() {
			return bottom;
		}

		/** The index letter the friend is listed under. */
		public String getSortKey() {
			return sortKey;
		}

		public void setSortKey(String sortKey) {
			this.sortKey = sortKey;
		}

		/** "1" once followed. */
		public String getFocus() {
			return focus;
		}

		public void setFocus(String focus) {
			this.focus = focus;
		}

		/** The phone number the entry came from (a contact). */
		public String getMobile() {
			return mobile;
		}
	}
}

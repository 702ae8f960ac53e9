/*
 * Data holder for one page of a user's follow list: the entries, a summary of new friends, and a
 * next-page cursor kept as a string.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.util.List;

public class UserFollowMetaList {

	Info info;
	final List<UserFollowMeta> items =null;
	String next;
	

	public Info getInfo() {
		return info;
	}
	public void setInfo(Info info) {
		this.info = info;
	}
	public List<UserFollowMeta> getItems() {
		return items;
	}
	public String getNext() {
		return next;
	}
	public void setNext(String next) {
		this.next = next;
	}
	/**
	 * Returns the cursor as a number, or -1 when it is null or not a decimal long, e.g. "120"
	 * gives 120 and "abc" gives -1.
	 */
	public long getLongNext() {
		try {
			return Long.valueOf(next);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * New-friend icon and counts, all held as strings; as a non-static inner class it needs an
	 * enclosing list instance to be created.
	 */
	public class Info
	{
		String newFriendIcon;
		String newFriendCount;
		String newFriendTotal;
		public String getNewFriendIcon() {
			return newFriendIcon;
		}
		public void setNewFriendIcon(String newFriendIcon) {
			this.newFriendIcon = newFriendIcon;
		}
		public String getNewFriendCount() {
			return newFriendCount;
		}
		public void setNewFriendCount(String newFriendCount) {
			this.newFriendCount = newFriendCount;
		}
		public String getNewFriendTotal() {
			return newFriendTotal;
		}
		public void setNewFriendTotal(String newFriendTotal) {
			this.newFriendTotal = newFriendTotal;
		}
	
	}
	
	
}

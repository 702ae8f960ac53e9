package com.dormevio.zhiyue.android.model.meta.chatting;

import java.util.List;

/**
 * A page of discover users, as the server sends it.
 */
public class DiscoverUsers implements java.io.Serializable {
	private List<DiscoverUser> items;
	private String next;

	public List<DiscoverUser> getItems() {
		return items;
	}

	public void setItems(List<DiscoverUser> items) {
		this.items = items;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}
}

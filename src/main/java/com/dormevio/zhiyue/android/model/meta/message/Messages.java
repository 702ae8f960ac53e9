package com.dormevio.zhiyue.android.model.meta.message;

import java.util.List;

/**
 * A page of messages, as the server sends it.
 */
public class Messages implements java.io.Serializable {
	private List<Message> items;
	private String next;

	public List<Message> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	public void setItems(List<Message> items) {
		this.items = items;
	}

	public void setNext(String next) {
		this.next = next;
	}

	/**
	 * Appends the next page's messages and takes its cursor.
	 */
	public void concat(Messages more) {
		if (more == null)
			return;
		if (items == null)
			items = new java.util.ArrayList<Message>();
		if (more.getItems() != null)
			items.addAll(more.getItems());
		next = more.getNext();
	}
}

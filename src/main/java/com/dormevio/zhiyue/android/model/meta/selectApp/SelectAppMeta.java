package com.dormevio.zhiyue.android.model.meta.selectApp;

import java.util.List;

/**
 * The select app meta, as the server sends it.
 */
public class SelectAppMeta implements java.io.Serializable {
	private String next;
	private List<Object> items;

	public List<Object> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}

package com.dormevio.zhiyue.android.model.meta;

import java.util.List;

/**
 * The account history, as the server sends it.
 */
public class AccountHistory implements java.io.Serializable {
	private List<AccountHistoryItem> items;
	private String next;

	public List<AccountHistoryItem> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}

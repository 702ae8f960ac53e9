package com.dormevio.zhiyue.android.model.meta;

/**
 * The account history, as the server sends it.
 */
public class AccountHistory {
	private String items;
	private String next;

	public String getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}

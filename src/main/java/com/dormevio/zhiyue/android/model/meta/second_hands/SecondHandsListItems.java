package com.dormevio.zhiyue.android.model.meta.second_hands;

import java.util.List;

/**
 * A page of second hands list items, as the server sends it.
 */
public class SecondHandsListItems implements java.io.Serializable {
	private String articles;
	public String next;
	private List<Object> params;

	public String getArticles() {
		return articles;
	}

	public String getNext() {
		return next;
	}

	public List<Object> getParams() {
		return params;
	}
}

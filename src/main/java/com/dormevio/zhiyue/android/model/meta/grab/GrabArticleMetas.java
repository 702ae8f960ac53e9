/*
 * Page of Article results with a String cursor: getLongNext() parses next and returns -1 when it
 * is null or non-numeric, and hasMore() is true only for a value of zero or more.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import com.dormevio.zhiyue.android.model.meta.article.Article;

import java.util.List;

public class GrabArticleMetas {
	String next;

	List<Article> items;

	public int size() {
		return items.size();
	}

	public long getLongNext() {
		try {
			return Long.valueOf(next);
		} catch (NumberFormatException e) {
			return -1l;
		}
	}

	public String getNext() {
		return next;
	}

	public List<Article> getItems() {
		return items;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public boolean hasMore() {
		return next != null && getLongNext() >= 0l;
	}

	public void setItems(List<Article> articles) {
		items = articles;
	}
}

package com.dormevio.zhiyue.android.model.meta.second_hands;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * A page of second hands list items, as the server sends it: the articles, the offset of the next
 * page (-1 on the last page) and the list's params.
 */
public class SecondHandsListItems implements java.io.Serializable {
	private List<ArticleBvo> articles;
	public int next;
	private List<NameValuePair> params;

	public List<ArticleBvo> getArticles() {
		return articles;
	}

	public int getNext() {
		return next;
	}

	public List<NameValuePair> getParams() {
		return params;
	}
}

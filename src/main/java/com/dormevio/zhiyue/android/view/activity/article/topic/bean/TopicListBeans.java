package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of topics and the cursor of the next page ("-1" or blank at the end).
 */
public class TopicListBeans implements Serializable {
	private List<TopicListBean> items;
	private String next;

	public List<TopicListBean> getItems() {
		return items;
	}

	public void setItems(List<TopicListBean> items) {
		this.items = items;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}
}

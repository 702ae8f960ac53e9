package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a topic's (or a hot list's) articles and the cursor of the next page ("-1" or blank at
 * the end).
 */
public class TopicListMainBean implements Serializable {
	private List<MixFeedItemBvo> items;
	private String next;

	public List<MixFeedItemBvo> getItems() {
		return items;
	}

	public void setItems(List<MixFeedItemBvo> items) {
		this.items = items;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}
}

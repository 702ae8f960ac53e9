package com.dormevio.zhiyue.android.model.meta.article;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Articles by id, at most capacity of them; the least recently used one is dropped first.
 */
public class ArticleMap implements java.io.Serializable {
	private final int capacity;
	private final LinkedHashMap<String, Article> map;

	public ArticleMap(int capacity) {
		this.capacity = capacity;
		this.map = new LinkedHashMap<String, Article>(16, 0.75f, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry<String, Article> eldest) {
				return size() > ArticleMap.this.capacity;
			}
		};
	}

	public synchronized Article get(String id) {
		return id == null ? null : map.get(id);
	}

	/**
	 * Stores the article under its id and returns the one it replaces, or null.
	 */
	public synchronized Article put(Article article) {
		if (article == null || article.getId() == null)
			return null;
		return map.put(article.getId(), article);
	}

	public synchronized int size() {
		return map.size();
	}
}

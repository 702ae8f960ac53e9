package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.List;

/**
 * One in-memory cache of loaded pages and lists for the whole app, by key; the least recently
 * used entries go first once it holds 64.
 */
public class DataCache {
	private static DataCache instance;

	private final LruCache<String, Object> cache = new LruCache<String, Object>(64);

	private DataCache() {
	}

	public static synchronized DataCache getInstance(Context context) {
		if (instance == null)
			instance = new DataCache();
		return instance;
	}

	public Object get(String key) {
		return key == null ? null : cache.get(key);
	}

	public void put(String key, Object value) {
		if (key == null)
			return;
		if (value == null)
			cache.remove(key);
		else
			cache.put(key, value);
	}

	/**
	 * A copy of the list kept under key, or null.
	 */
	public List<Object> getList(String key) {
		Object value = get(key);
		return value instanceof List ? new ArrayList<Object>((List<?>) value) : null;
	}

	public void putList(String key, List<?> list) {
		put(key, list == null ? null : new ArrayList<Object>(list));
	}

	public void remove(String key) {
		if (key != null)
			cache.remove(key);
	}
}

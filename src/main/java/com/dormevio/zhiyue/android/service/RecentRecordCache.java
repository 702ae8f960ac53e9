/*
 * Answers whether a key was already seen in the last 24 hours and, if not, records it now. The
 * check tries the static memory map first and then the persistent CacheStore. Only when both miss
 * does it drop expired entries from each and save a new entry to both. The class-level lock makes
 * each check-and-record one step for concurrent callers.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.db.dao.CacheStore;
import com.dormevio.zhiyue.android.db.entity.CacheEntry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 记录最近出现过的key，内存与持久化各存一份，只保留24小时
 */
public class RecentRecordCache {
	private static final HashMap<String, CacheEntry> memoryCache = new HashMap<String, CacheEntry>();

	private static final CacheStore persistentStore = new CacheStore(ZhiyueApplication.getInstance());

	private static final long DELAY = 86400000L; // 只记录24小时

	public static synchronized boolean checkAndRecord(String key) {
		long now = System.currentTimeMillis();
		long validTimeStamp = now - DELAY;

		boolean existed = false;
		if (memoryCache != null) {
			CacheEntry entry = memoryCache.get(key);
			// An entry exactly DELAY old fails this strict test, the same boundary at which
			// pruning removes it.
			if (entry != null && entry.getTimeStamp() > validTimeStamp) {
				existed = true;
			}
		}

		// A hit returns true without refreshing the time, so a key seen every hour still expires
		// 24 hours after it was first recorded.
		if (!existed) {
			if (persistentStore != null) {
				CacheEntry entry = persistentStore.loadEntry(key);
				if (entry != null && entry.getTimeStamp() > validTimeStamp) {
					existed = true;
				}
			}
		}

		if (!existed) {
			CacheEntry entry = new CacheEntry(key, now);
			if (memoryCache != null) {
				if (memoryCache.size() > 0) {
					for (Iterator<Map.Entry<String, CacheEntry>> it = memoryCache.entrySet().iterator(); it.hasNext();) {
						Map.Entry<String, CacheEntry> e = it.next();
						if (e != null && e.getValue() != null && e.getValue().getTimeStamp() <= validTimeStamp) {
							it.remove();
						}
					}
				}

				memoryCache.put(key, entry);
			}

			if (persistentStore != null) {
				persistentStore.evictBefore(validTimeStamp);
				persistentStore.save(entry);
			}
		}

		return existed;
	}
}

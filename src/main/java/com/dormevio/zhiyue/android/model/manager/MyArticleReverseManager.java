/*
 * Caches the set of article ids the current user has marked as reversed, with one set per manager.
 * The set is loaded lazily from the API on first use and pushed back by saveMyArticleReverse.
 * Lookups take the read lock and add or remove take the write lock. clear drops the cache so the
 * next access refetches it.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MyArticleReverseManager {
	final UserManager userManager;
	ZhiyueApi zhiyueApi;
	public HashSet<String> myArticleReverse;
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	public MyArticleReverseManager(UserManager userManager, ZhiyueApi zhiyueApi) {
		this.userManager = userManager;
		this.zhiyueApi = zhiyueApi;
	}

	public void clear() {
		myArticleReverse = null;
	}

	/**
	 * If the fetch throws or returns null, an empty set is cached, so no retry happens until clear
	 * is called.
	 */
	public HashSet<String> grabMyArticleReverse() {
		if (myArticleReverse == null) {
			try {
				myArticleReverse = zhiyueApi.getMyArticleReverse(userManager.getUserId());
			} catch (Exception e) {
			}

			if (myArticleReverse == null) {
				myArticleReverse = new HashSet<String>();
			}
		}

		return myArticleReverse;
	}

	/**
	 * Saves only a set that has been loaded; any exception from the API is swallowed.
	 */
	public void saveMyArticleReverse() {
		if (myArticleReverse != null) {
			try {
				zhiyueApi.saveMyArticleReverse(userManager.getUserId(), myArticleReverse);
			} catch (Exception e) {				
			}
		}
	}

	public boolean isArticleReverse(String id) {
		try {
			rwLocker.readLock().lock();
			return grabMyArticleReverse().contains(id);
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public void setArticleReverse(String id) {
		try {
			rwLocker.writeLock().lock();
			grabMyArticleReverse().add(id);
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public void resetArticleReverse(String id) {
		try {
			rwLocker.writeLock().lock();
			grabMyArticleReverse().remove(id);
		} finally {
			rwLocker.writeLock().unlock();
		}
	}
}

/*
 * Keeps one paged list of second-hand articles for each status string, fetched from
 * ZhiyueApi.getMySecondHandArticles in pages of SIZE. loadNew returns a cached non-empty list, or
 * fetches from cursor "0" and caches the result only if it is non-empty. loadMore falls back to
 * loadNew when nothing is cached, and otherwise appends the next page to the cached list in place
 * under the write lock. A blank status is never stored and never found, so it always reaches the
 * server.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class MySecondHandManager {

	ZhiyueApi zhiyueApi;

	ReentrantReadWriteLock locker = new ReentrantReadWriteLock();

	/**
	 * Page size sent with every request.
	 */
	private static int SIZE = 20;

	private Map<String, ArticleMetas> mySecondHandMap = new TreeMap<String, ArticleMetas>();

	public MySecondHandManager(ZhiyueApi zhiyueApi) {
		this.zhiyueApi = zhiyueApi;

	}

	public void clear() {
		locker.writeLock().lock();
		try {
			mySecondHandMap.clear();
		} finally {
			locker.writeLock().unlock();
		}
	}

	public void clear(String status) {
		locker.writeLock().lock();
		try {
			mySecondHandMap.remove(status);
		} finally {
			locker.writeLock().unlock();
		}
	}

	public ArticleMetas loadNew(String userId, String status)
			throws HttpException, ApiException {
		ArticleMetas metas = getMetas(status);
		if (metas != null && metas.getItems() != null
				&& metas.getItems().size() > 0) {
			return metas;
		}

		metas = zhiyueApi.getMySecondHandArticles(userId, status, "0", SIZE);
		try {
			locker.writeLock().lock();
			if (metas != null && metas.getItems() != null
					&& metas.getItems().size() > 0) {
				// putMetas takes no lock itself and relies on the write lock acquired here.
				putMetas(status, metas);
			}
		} catch (Throwable e) {
			// ignore
		}
		locker.writeLock().unlock();

		return metas;
	}

	public int loadMore(String userId, String status) throws HttpException,
			ApiException {

		ArticleMetas metas = getMetas(status);
		if (metas == null || metas.getItems() == null
				|| metas.getItems().size() == 0) {
			metas = loadNew(userId, status);
			return metas == null || metas.getItems() == null ? 0 : metas
					.getItems().size();
		}

		// Only a negative cursor ends paging, so a cursor of 0 still triggers a fetch.
		if (metas.getLongNext() < 0L) {
			return 0;
		}

		ArticleMetas acts = zhiyueApi.getMySecondHandArticles(userId, status, metas.getNext(),
				SIZE);
		int loadedItemNum = 0;
		try {
			locker.writeLock().lock();
			// A page is merged when it has items or a non-blank next cursor, so an empty page can
			// still move the cursor forward.
			if ((acts != null) && acts.getItems() != null
					&& (acts.getItems().size() > 0 || StringUtils
							.isNotBlank(acts.getNext()))) {
				metas.getItems().addAll(acts.getItems());
				metas.setNext(acts.getNext());
			}

			// Returns the size of the fetched page, not the new total.
			loadedItemNum = acts == null || acts.getItems() == null ? 0 : acts.getItems()
					.size();
		} finally {
			locker.writeLock().unlock();
		}
		return loadedItemNum;
	}

	public ArticleMetas getMetas(String status) {
		try {
			locker.readLock().lock();
			if (StringUtils.isBlank(status)) {
				return null;
			}
			return mySecondHandMap.get(status);
		} finally {
			locker.readLock().unlock();
		}
	}

	private void putMetas(String status, ArticleMetas metas) {
		if (StringUtils.isBlank(status)) {
			return;
		}
		mySecondHandMap.put(status, metas);
	}

}

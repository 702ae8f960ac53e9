/*
 * Caches follow lists per type and user id in a map keyed "type_id", guarded by a read/write lock.
 * loadNew answers from the cache when it holds a non-empty list and otherwise fetches the first
 * page from cursor "0". loadMore fetches the page after the cached list's cursor and appends it in
 * place. follow and unFollow call the API directly and leave the cache alone, so clear(type,
 * refId) drops a stale entry.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class UserFollowManager {

	public static final int TYPE_USER = 1;

	public static final String FOLLOW_ME_ING = "0";
	public static final String FOLLOW_ME_ED = "1";

	ZhiyueApi zhiyueApi;

	public UserFollowManager(ZhiyueApi zhiyueApi) {
		this.zhiyueApi = zhiyueApi;
	}

	private Map<String, UserFollowMetaList> myFollowMap = new TreeMap<String, UserFollowMetaList>();
	ReentrantReadWriteLock locker = new ReentrantReadWriteLock();
	private static int SIZE = 20;

	public ActionMessage follow(int refType, String refId)
			throws ApiException, HttpException {
		// The type is sent as text, so TYPE_USER goes out as "1".
		ActionMessage data = zhiyueApi.follow("" + refType, refId);
		if (data != null) {
			data.getCode();
		}
		return data;
	}

	public ActionMessage unFollow(int refType, String refId)
			throws ApiException, HttpException {
		ActionMessage data = zhiyueApi.unFollow("" + refType, refId);
		if (data != null) {
			data.getCode();
		}
		return data;
	}

	public void clear() {
		locker.writeLock().lock();
		try {
			myFollowMap.clear();
		} finally {
			locker.writeLock().unlock();
		}
	}

	public void clear(String type, String refId) {
		locker.writeLock().lock();
		try {
			myFollowMap.remove(getMapKey(type, refId));
		} finally {
			locker.writeLock().unlock();
		}
	}

	public UserFollowMetaList loadNew(String type, String userId,
			boolean update)
			throws HttpException, ApiException, NetworkException, IOException {
		UserFollowMetaList data = getMetas(type, userId);
		if (data != null && data.getItems() != null
				&& data.getItems().size() > 0) {
			return data;
		} else {
			// update forces a remote-only request; otherwise a locally cached response may be
			// used. Empty results are not stored, so the next call asks again.
			data = zhiyueApi.getUserFollowList(type,userId, "0", SIZE, update ? CacheStrategy.REMOTE_ONLY: CacheStrategy.LOCAL_FIRST);
			try {
				locker.writeLock().lock();
				if (data != null && data.getItems() != null
						&& data.getItems().size() > 0) {
					putMetas(type, userId, data);
				}
			} catch (Throwable e) {
			}
			locker.writeLock().unlock();
			return data;
		}
	}

	public int loadMore(String type,String userId)
			throws HttpException, ApiException, NetworkException, IOException {
		UserFollowMetaList data = getMetas(type, userId);
		if (data != null && data.getItems() != null
				&& data.getItems().size() > 0) {
			// A negative next value means there are no more pages, so nothing is requested.
			if (data.getLongNext() < 0) {
				return 0;
			}
			String cursor = data.getNext();
			// The request runs without the lock held, so another thread may change the cached list
			// meanwhile.
			UserFollowMetaList nextData = zhiyueApi.getUserFollowList(type,userId,
					cursor, SIZE, CacheStrategy.REMOTE);
			try {
				locker.writeLock().lock();
				// The page is appended only if the cached cursor still equals the one requested,
				// so overlapping calls cannot add it twice. It must also have items or a further
				// cursor.
				if (nextData != null
						&& StringUtils.equals(cursor, data.getNext())
						&& nextData.getItems() != null
						&& (nextData.getItems().size() > 0 || StringUtils
								.isNotBlank(nextData.getNext()))) {
					data.getItems().addAll(nextData.getItems());
					data.setNext(nextData.getNext());
				}
				// Returns the fetched page's size even when it was not appended.
				return nextData != null && nextData.getItems() != null ? nextData
						.getItems().size() : 0;
			} finally {
				locker.writeLock().unlock();
			}
		} else {
			// With nothing cached this falls back to a remote-only first page.
			data = loadNew(type,userId, true);
			return data != null && data.getItems() != null ? data.getItems()
					.size() : 0;
		}
	}

	private String getMapKey(String type, String refId) {
		return type + "_" + refId;
	}

	public UserFollowMetaList getMetas(String type, String refId) {
		try {
			locker.readLock().lock();
			if (StringUtils.isBlank(type) || StringUtils.isBlank(refId)) {
				return null;
			}
			return myFollowMap.get(getMapKey(type, refId));
		} finally {
			locker.readLock().unlock();
		}
	}

	private void putMetas(String type, String refId, UserFollowMetaList data) {
		// Blank type or id are never cached, matching getMetas, which returns null for them.
		if (StringUtils.isBlank(type) || StringUtils.isBlank(refId)) {
			return;
		}
		myFollowMap.put(getMapKey(type, refId), data);
	}

}

/*
 * Caches user activity pages in a TreeMap keyed by user id and return type. loadUserActivitiesNew
 * serves a non-empty cached entry, else fetches from offset 0 and caches a non-empty result;
 * loadUserActivitiesMore fetches from the cached next cursor and appends the page to the cached
 * entry. No locking is used.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpException;

public class UserActivitysManager {

	ZhiyueApi zhiyueApi;
	Map<String, ItemTypeMetas> activitiesCache;

	public UserActivitysManager(ZhiyueApi zhiyueApi) {
		this.activitiesCache = new TreeMap<String, ItemTypeMetas>();

		this.zhiyueApi = zhiyueApi;
	}

	public ItemTypeMetas loadUserActivitiesNew(String userId,
			String returnType, int rows) throws HttpException, ApiException,
			NetworkException, IOException {

		ItemTypeMetas cache = getActivities(userId, returnType);
		if (cache != null && cache.size() > 0) {
			return cache;
		}

		ItemTypeMetas resp = zhiyueApi.getUserActivities(userId, returnType, 0, rows);

		if (resp != null && resp.size() > 0) {
			putActivities(userId, returnType, resp);
		}

		return resp;
	}

	public int loadUserActivitiesMore(String userId, String returnType,
			int rows) throws HttpException, IOException, ApiException,
			NetworkException {

		ItemTypeMetas cache = getActivities(userId, returnType);
		// With nothing cached it loads the first page but still returns 0; a cursor of zero or
		// below also returns 0.
		if (cache == null) {
			loadUserActivitiesNew(userId, returnType, rows);
			return 0;
		} else {
			if (cache.getLongNext() <= 0)
				return 0;
		}

		ItemTypeMetas resp = zhiyueApi.getUserActivities(userId, returnType,
				cache.getLongNext(), rows);

		// Read again after the fetch: if clean removed the entry meanwhile, the page is dropped
		// and 0 returned.
		cache = getActivities(userId, returnType);
		if (resp != null && cache != null) {
			cache.getItems().addAll(resp.getItems());
			cache.setNext(resp.getNext());
			putActivities(userId, returnType, cache);
		}

		// Returns the total cached size, e.g. 15 held plus 15 fetched gives 30.
		return cache == null ? 0 : cache.size();
	}

	public ItemTypeMetas getActivities(String userId, String returnType) {
		if (StringUtils.isBlank(key(userId, returnType)))
			return null;
		return activitiesCache.get(key(userId, returnType));
	}

	public void putActivities(String userId, String returnType,
			ItemTypeMetas activities) {
		if (StringUtils.isBlank(key(userId, returnType)))
			return;
		this.activitiesCache.put(key(userId, returnType), activities);
	}

	public void clean(String userId, String returnType) {
		if (StringUtils.isBlank(key(userId, returnType)))
			return;

		activitiesCache.remove(key(userId, returnType));
	}

	public void clear() {
		this.activitiesCache.clear();
	}

	/**
	 * Joins both values, e.g. user "7" and type "2" give "useractivities_7_2"; a null value
	 * appears as "null".
	 */
	private String key(String userId, String returnType) {
		return "useractivities" + "_" + userId + "_" + returnType;
	}
}

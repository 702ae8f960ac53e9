/*
 * Holds the item list and like statuses for one category, fetching both through the API and
 * keeping a per-category status map beside a shared all-categories map. getNew, getNewRemote and
 * getMore fill the list (the first page is requested with next "0", later pages with the stored
 * next cursor) and then reload statuses for every listed id, copying them into the shared map on
 * server-first fetches. getStatus answers from the shared map first, then the category map, and
 * only then asks the API. addLiked and addUnliked write one status into both maps and persist the
 * category map.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.DataStoreException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.ApiClient.ApiResponse;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;

public class SpItemsManager {

	/**
	 * Status values stored in both maps; getStatus also returns Unliked when the API gives back no
	 * map.
	 */
	public static final String Liked = "1";
	public static final String Unliked = "0";

	static final String TAG = "SpItemsManager";

	/**
	 * Guards list and statusMap in getStatus, getNew, getNewRemote and getMore; addLiked,
	 * addUnliked and updateItem do not take it.
	 */
	Object locker = new Object();

	final ZhiyueApi api;
	final String catId;
	/**
	 * Fixed at construction; in getNew it decides between a server-first fetch with notification
	 * and reuse of the held or locally cached list.
	 */
	final boolean expired;
	/**
	 * Shared with other holders, so entries written here by remote fetches, addLiked and
	 * addUnliked are visible across categories.
	 */
	Map<String, String> statusAllMap;
	final ItemsCallback callback;

	SpItemList list;
	Map<String, String> statusMap;

	/**
	 * Called after the server-first fetch in getNew (only when expired) and after every
	 * getNewRemote, with this manager's category and expired flag.
	 */
	public interface ItemsCallback {
		void onGetNew(String catId, boolean expired);
	}

	public SpItemsManager(ZhiyueApi spHelper, String catId, boolean expired,
			Map<String, String> statusAllMap, ItemsCallback callback) {
		this.api = spHelper;
		this.catId = catId;
		this.expired = expired;
		this.statusAllMap = statusAllMap;
		this.callback = callback;
	}

	/**
	 * Same as the ItemsCallback form, but the listener is told with this manager whenever a new
	 * list has been fetched.
	 */
	public SpItemsManager(ZhiyueApi spHelper, String catId, boolean expired,
			Map<String, String> statusAllMap, final Listener listener) {
		this.api = spHelper;
		this.catId = catId;
		this.expired = expired;
		this.statusAllMap = statusAllMap;
		// A null listener leaves callback null, which the fetch methods check before notifying.
		this.callback = listener == null ? null : new ItemsCallback() {
			@Override
			public void onGetNew(String catId, boolean expired) {
				listener.onUpdate(SpItemsManager.this);
			}
		};
	}

	public SpItemList getList() {
		return list;
	}

	public String getStatus(String itemId) throws NetworkException,
			IOException, GetClipFailedException, ApiException, HttpException {
		synchronized (locker) {
			// A non-blank value in the shared map wins and is copied into the category map if that
			// map exists, with no API call.
			if (statusAllMap != null) {
				String s = statusAllMap.get(itemId);
				if (StringUtils.isNotBlank(s)) {
					if (statusMap != null)
						statusMap.put(itemId, s);
					return s;
				}
			}

			// Only a missing category map or a missing entry triggers a lookup; the single id is
			// passed both alone and as a one-element id list.
			if (statusMap == null || statusMap.get(itemId) == null) {
				ArrayList<String> itemIds = new ArrayList<String>();
				itemIds.add(itemId);
				Map<String, String> map = api.getSpItemStatus(CacheStrategy.LOCAL_FIRST,
						itemId, itemIds);
				// A null result counts as Unliked and is not cached, so the next call asks the API
				// again.
				if (map == null)
					return Unliked;
				// The first result becomes the category map itself; later results are merged in,
				// overwriting any ids they repeat.
				if (statusMap == null)
					statusMap = map;
				else
					statusMap.putAll(map);
			}

			// Still null if the returned map has no entry for this id.
			return statusMap.get(itemId);
		}
	}

	/**
	 * Wraps the status from getStatus in a new one-entry map, e.g. id "42" with status "1" gives
	 * {42=1}.
	 */
	public Map<String, String> getStatusMap(String itemId)
			throws NetworkException, IOException, GetClipFailedException,
			ApiException, HttpException {
		String status = getStatus(itemId);
		Map<String, String> map = new HashMap<String, String>();
		map.put(itemId, status);
		return map;
	}

	public void addLiked(String itemId) throws DataStoreException, ApiException2, IOException {
		// The category map is changed and saved only once it exists; the shared map is written
		// either way.
		if (statusMap != null) {
			statusMap.put(itemId, Liked);
			api.saveSpItemStatus(catId, statusMap);
		}
		statusAllMap.put(itemId, Liked);
	}

	public void addUnliked(String itemId) throws DataStoreException, ApiException2, IOException {
		if (statusMap != null) {
			statusMap.put(itemId, Unliked);
			api.saveSpItemStatus(catId, statusMap);
		}
		statusAllMap.put(itemId, Unliked);
	}

	public SpItemList getNew(ApiResponse apiResponse)
			throws NetworkException, IOException, GetClipFailedException,
			ApiException, HttpException {
		synchronized (locker) {
			// Expired: always fetch server-first, replace list and statusMap, merge statuses into
			// the shared map, then notify. Not expired: load local-first only when no non-empty
			// list is held, leaving the shared map and callback untouched.
			if (expired == true) {
				list = api.getSpItems(CacheStrategy.REMOTE_FIRST, apiResponse,
						catId, "0");
				if (list != null && list.size() > 0) {
					statusMap = api.getSpItemStatus(CacheStrategy.REMOTE_FIRST,
							catId, list.getIds());
					if (statusMap != null) {
						statusAllMap.putAll(statusMap);
					}
				}
				if (callback != null) {
					callback.onGetNew(catId, expired);
				}
			} else {
				if (list == null || list.size() <= 0) {
					list = api.getSpItems(CacheStrategy.LOCAL_FIRST, apiResponse,
							catId, "0");
					if (list != null && list.size() > 0) {
						statusMap = api.getSpItemStatus(CacheStrategy.LOCAL_FIRST,
								catId, list.getIds());
					}
				}
			}
			
			return list;
		}
	}

	/**
	 * Acts like the expired branch of getNew whatever the flag; the callback still receives the
	 * stored expired value.
	 */
	public SpItemList getNewRemote(ApiResponse apiResponse)
			throws NetworkException, IOException, GetClipFailedException,
			ApiException, HttpException {
		synchronized (locker) {
			list = api.getSpItems(CacheStrategy.REMOTE_FIRST, apiResponse, catId,
					"0");
			if (list != null && list.size() > 0) {
				statusMap = api.getSpItemStatus(CacheStrategy.REMOTE_FIRST, catId,
						list.getIds());
				if (statusMap != null) {
					statusAllMap.putAll(statusMap);
				}
			}
			if (callback != null) {
				callback.onGetNew(catId, expired);
			}

			return list;
		}
	}

	public int getMore(ApiResponse apiResponse) throws NetworkException,
			IOException, GetClipFailedException, ApiException, HttpException {
		synchronized (locker) {
			// With no list yet, loads the first page and returns its full size rather than an
			// appended count.
			if (list == null) {
				list = api.getSpItems(CacheStrategy.REMOTE_FIRST, apiResponse,
						catId, "0");
				return list == null ? 0 : list.size();
			} else {
				// A next cursor of "-1" marks the last page; returning -1 lets callers tell end of
				// data from an empty page, which returns 0.
				if ("-1".equals(list.getNext()))
					return -1;
				// Later pages skip the cache and are requested with the stored cursor.
				SpItemList list1 = api.getSpItems(CacheStrategy.REMOTE_ONLY,
						apiResponse, catId, list.getNext());
				if (list1 != null && list1.getItems() != null) {
					list.getItems().addAll(list1.getItems());
					list.setNext(list1.getNext());

					// Statuses are requested again for every id in the grown list, not only the
					// new page, and the result replaces statusMap.
					if (list != null && list.size() > 0) {
						statusMap = api.getSpItemStatus(CacheStrategy.REMOTE_FIRST,
								catId, list.getIds());
						if (statusMap != null) {
							statusAllMap.putAll(statusMap);
						}
					}
					// Returns only the number appended, e.g. 20 held plus a page of 10 returns 10.
					return list1.size();
				} else {
					return 0;
				}
			}
		}
	}

	public void updateItem(SpItem item) throws DataStoreException, ApiException2, IOException {
		if (item != null && list != null && list.size() > 0) {
			// Replaces the first item with the same id and saves the whole list; an id not in the
			// list changes and saves nothing.
			for (SpItem it : list.getItems()) {
				if (it != null && it.getId().equals(item.getId())) {
					int index = list.getItems().indexOf(it);
					list.getItems().set(index, item);
					api.saveSpItems(catId, list);
					break;
				}
			}
		}
	}

	public String getCatId() {
		return catId;
	}
}

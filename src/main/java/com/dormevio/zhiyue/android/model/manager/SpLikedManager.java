/*
 * Keeps the user's liked-items list and mirrors each like change into the shared status map and
 * the per-category managers. like and unlike call the API first and touch local state only when
 * the response code is 0: the item is put at the front or removed, the list is saved, the shared
 * map gets Liked or Unliked, and if a category id is given the manager returned by grab records it
 * as well. getNew loads local-first and getNewRemote server-first, each storing the result through
 * SpItemList.clone; getMore appends pages by cursor.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.DataStoreException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpException;

public class SpLikedManager {

	static final String TAG = "SpLikedManager";

	Object locker = new Object();

	final ZhiyueApi api;
	/**
	 * Taken from the managers at construction, so writes here are seen by every holder of that
	 * map.
	 */
	Map<String, String> statusAllMap;

	SpItemList list;
	SpItemManagers managers;

	public SpLikedManager(ZhiyueApi spHelper, SpItemManagers managers) {
		super();
		this.api = spHelper;
		this.managers = managers;
		this.statusAllMap = managers.getStatusAllMap();
	}

	/**
	 * Empties the held list in place, without the lock; with no list loaded it does nothing.
	 */
	public void clear() {
		if (list != null)
			list.clear();
	}

	/**
	 * New likes go to index 0; ignored until a list has been loaded.
	 */
	public void add(SpItem item) {
		synchronized (locker) {
			if (list != null) {
				list.getItems().add(0, item);
			}
		}
	}

	/**
	 * Removes only the first item with a matching id and reports whether one was found.
	 */
	public boolean remove(String itemId) {
		synchronized (locker) {
			if (list != null) {
				for (Iterator<SpItem> itr = list.getItems().iterator(); itr
						.hasNext();) {
					SpItem item = itr.next();
					if (StringUtils.equals(item.getId(), itemId)) {
						itr.remove();
						return true;
					}
				}
			}
			return false;
		}
	}

	public ActionMessage like(String catId, SpItem item) throws HttpException,
			ApiException, DataStoreException, IOException {
		// A null item yields an empty ActionMessage with no API call.
		if (item == null) {
			return new ActionMessage();
		}
		ActionMessage rv = api.likeSpItem(item.getId());
		// Only code 0 counts as success; any other code or a null response leaves lists and maps
		// unchanged and is returned as is.
		if (rv != null && rv.getCode() == 0) {
			add(item);
			if (list != null) {
				api.saveLikedSpItems(list);
			}
			statusAllMap.put(item.getId(), SpItemsManager.Liked);
			if (StringUtils.isNotBlank(catId)) {
				managers.grab(catId).addLiked(item.getId());
			}
		}

		return rv;
	}

	public ActionMessage unlike(String catId, SpItem item)
			throws HttpException, ApiException, DataStoreException, IOException {
		if (item == null) {
			return new ActionMessage();
		}
		ActionMessage rv = api.unlikeSpItem(item.getId());
		if (rv != null && rv.getCode() == 0) {
			// The list is saved only when an item was actually removed.
			if (list != null && remove(item.getId())) {
				api.saveLikedSpItems(list);
			}
			statusAllMap.put(item.getId(), SpItemsManager.Unliked);
			if (StringUtils.isNotBlank(catId)) {
				managers.grab(catId).addUnliked(item.getId());
			}
		}
		return rv;
	}
	
	public SpItemList getList() {
		return SpItemList.clone(list);
	}

	/**
	 * Local-first, and unlike getNewRemote it does not mark the items Liked in the shared map.
	 */
	public SpItemList getNew() throws NetworkException, IOException,
			GetClipFailedException, ApiException, HttpException {
		synchronized (locker) {
			SpItemList list = api.getLikedSpItems(CacheStrategy.LOCAL_FIRST, "0");
			if (list != null) {
				this.list = SpItemList.clone(list);
			}
			return list;
		}
	}

	public SpItemList getNewRemote() throws NetworkException, IOException,
			GetClipFailedException, ApiException, HttpException {
		synchronized (locker) {
			SpItemList list = api.getLikedSpItems(CacheStrategy.REMOTE_FIRST, "0");
			if (list != null) {
				this.list = SpItemList.clone(list);
				addLikedStatus(this.list);
			}
			return list;
		}
	}

	public int getMore() throws NetworkException, IOException,
			GetClipFailedException, ApiException, HttpException {
		synchronized (locker) {
			if (list == null) {
				// With no list, the first server page is stored directly rather than through
				// clone, and its size is returned.
				list = api.getLikedSpItems(CacheStrategy.REMOTE_FIRST, "0");
				return list == null ? 0 : list.size();
			} else {
				// A next cursor of "-1" is reported as -1; a null page or item list returns 0.
				if ("-1".equals(list.getNext()))
					return -1;
				SpItemList list1 = api.getLikedSpItems(CacheStrategy.REMOTE_ONLY,
						list.getNext());
				if (list1 != null && list1.getItems() != null) {
					// Each item of the new page is marked Liked before the page is appended and
					// the cursor advanced.
					addLikedStatus(list1);
					list.getItems().addAll(list1.getItems());
					list.setNext(list1.getNext());
					return list1.size();
				} else {
					return 0;
				}
			}
		}
	}

	/**
	 * A null list or item list is a no-op; items with null ids are skipped.
	 */
	private void addLikedStatus(SpItemList list) {
		if (list == null || list.getItems() == null)
			return;

		for (SpItem item : list.getItems()) {
			if (item.getId() != null) {
				statusAllMap.put(item.getId(), SpItemsManager.Liked);
			}
		}
	}

	/**
	 * Unlike SpItemsManager.updateItem, the list is saved even when no item matched.
	 */
	public void updateItem(SpItem item) throws DataStoreException, ApiException2, IOException {
		if (item != null && list != null) {
			for (SpItem it : list.getItems()) {
				if (it != null && it.getId().equals(item.getId())) {
					int index = list.getItems().indexOf(it);
					list.getItems().set(index, item);
					break;
				}
			}

			api.saveLikedSpItems(list);
		}
	}
}

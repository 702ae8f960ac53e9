/*
 * Holds the service category tree loaded through ZhiyueApi. Whenever a new tree replaces the old
 * one, it expires the cached items of categories whose update marker changed or that are gone.
 * Loads can prefer local or remote data, and shop clips from AppClipManager are attached before
 * the tree is stored. setSpCatList runs the diff and the swap together under the write lock.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class SpCatsManager {

	final static String TAG = SpCatsManager.class.getSimpleName();

	ZhiyueApi api;
	SpItemManagers managers;
	SpCatList spCatList;
	AppClipManager appClipManager;

	ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

	/**
	 * Counts non-forced calls to updateSpCatList; only the first of them triggers a remote fetch.
	 */
	int checkRefreshCount;

	public SpCatsManager(ZhiyueApi api, SpItemManagers managers,
			AppClipManager appClipManager) {
		this.api = api;
		this.managers = managers;
		this.checkRefreshCount = 0;
		this.appClipManager = appClipManager;
	}

	public SpCatList getSpCatList() {
		try {
			readWriteLock.readLock().lock();
			return spCatList;
		} finally {
			readWriteLock.readLock().unlock();
		}
	}

	public void setSpCatList(SpCatList spCatList) {
		try {
			readWriteLock.writeLock().lock();
			diff(this.spCatList, spCatList);
			this.spCatList = spCatList;
		} finally {
			readWriteLock.writeLock().unlock();
		}
	}

	// Expires the cached items of non-root categories that changed or are gone in the new list
	private void diff(SpCatList oldList, SpCatList newList) {

		if(oldList==null)
			return;
		// A missing new node or a missing old update marker expires this node and, through
		// recursion with null, every descendant; a node whose parent is "0" is never expired
		// itself.
		if (newList == null || (oldList.getCatItem().getUpdate() == null)) {
			if (!"0".equals(oldList.getParent())) {
				managers.remove(oldList.getId());
				managers.expireCat(oldList.getId());
			}
			for (SpCatList oldSon : oldList.getSons()) {
				diff(oldSon, null);
			}
		} else {
			if (!oldList.getCatItem().getUpdate().equals(newList.getCatItem().getUpdate())) {
				if (!"0".equals(oldList.getParent())) {
					managers.remove(oldList.getId());
					managers.expireCat(oldList.getId());
				}
			}
			for (SpCatList oldSon : oldList.getSons()) {
				// Each old child is compared with the node that find returns for its id; when that
				// is null, the child and its subtree are expired.
				diff(oldSon, newList.find(oldSon.getId()));
			}

		}
	}
	public SpCatList querySpCatList() throws ApiException, HttpException,
			NetworkException, IOException {
		SpCatList catList = getSpCatList();
		if (catList != null) {
			return catList;
		} else {
			return querySpCatList(ApiClient.CacheStrategy.LOCAL_FIRST);
		}
	}

	public SpCatList updateSpCatList(boolean check) throws ApiException, HttpException,
			NetworkException, IOException {
		if (check) {
			querySpCatList(ApiClient.CacheStrategy.REMOTE_FIRST);
			return getSpCatList();
		}
		// Example: the first call raises the count to 1 and fetches remote-first; the second
		// raises it to 2 and just returns the cached tree.
		if((++checkRefreshCount)>1)
		{
			return getSpCatList();
		}
		else {
			querySpCatList(ApiClient.CacheStrategy.REMOTE_FIRST);
			return getSpCatList();
		}
	}
	public SpCatList querySpCatList(ApiClient.CacheStrategy cacheStrategy)
			throws ApiException, HttpException, NetworkException, IOException {
		// When the load returns null, the stored tree is kept and returned unchanged.
		SpCatList catList = api.loadSpCatList(cacheStrategy);
		if (catList != null) {
			if (appClipManager.getAppClips() != null)
				catList.genShops(appClipManager.getAppClips().getShopClips());
			setSpCatList(catList);
		}
		return getSpCatList();
	}

}

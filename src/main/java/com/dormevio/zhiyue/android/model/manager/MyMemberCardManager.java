/*
 * Caches the current user's member-card order items as one paged list and fetches further pages
 * through ZhiyueApi.getMyMemberCards. loadNew returns the cached list when it holds items, and
 * otherwise fetches the first page with a null cursor. loadMore appends the next page using the
 * cursor stored in that list. Joining a member empties the cache so the next loadNew fetches
 * again, while removing one deletes only the matching local entry after a successful server reply.
 * Writes to the shared list happen under rwLocker's write lock.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class MyMemberCardManager {

	final ZhiyueApi api;

	/**
	 * Holds the last non-null first page together with its paging cursor; getData hands out this
	 * same object.
	 */
	OrderItemMetas data;

	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	public MyMemberCardManager(ZhiyueApi api) {
		this.api = api;
	}

	public void clear() {
		rwLocker.writeLock().lock();
		// Only the item list is emptied; the object and its cursor stay, so loadNew sees size 0
		// and fetches again.
		if (data != null && data.size() > 0) {
			data.getItems().clear();
		}
		rwLocker.writeLock().unlock();
	}

	public OrderItemMetas loadNew() throws HttpException, ApiException,
			IOException, NetworkException {
		if (data != null && data.size() > 0) {
			return data;
		} else {
			return loadNew(CacheStrategy.REMOTE_FIRST);
		}
	}

	private OrderItemMetas loadNew(CacheStrategy ras) throws HttpException,
			ApiException, IOException, NetworkException {
		// The network call runs outside the lock; only the swap of the cached list is guarded.
		OrderItemMetas actions = api.getMyMemberCards(ras, null);

		try {
			rwLocker.writeLock().lock();
			if (actions != null) {
				data = actions;
			}
		} catch (Throwable e) {
			// ignore
		}
		rwLocker.writeLock().unlock();

		return actions;
	}

	public ActionMessage orderJoinMember(String itemId) throws HttpException,
			ApiException {
		// Emptying the cache before the call makes the next loadNew go to the server and pick up
		// the new membership.
		clear();
		return api.orderJoinMember(itemId);
	}

	public ActionMessage orderRemoveMember(String itemId) throws HttpException,
			ApiException {
		ActionMessage am = api.orderRemoveMember(itemId);
		try {
			rwLocker.writeLock().lock();
			// A code of 0 is the success case; any other reply leaves the cached list unchanged.
			if ((am != null) && (0 == am.getCode()) && (data != null)
					&& (data.size() > 0)) {
				List<OrderItemMeta> sl = data.getItems();
				for (OrderItemMeta _s : sl) {
					if (_s.getItemId().equals(itemId)) {
						sl.remove(_s);
						// Stopping right after the removal keeps the for-each loop from touching
						// its iterator again, which would throw ConcurrentModificationException.
						break;
					}
				}
			}
		} finally {
			rwLocker.writeLock().unlock();
		}

		return am;
	}

	public OrderItemMetas getData() {
		return this.data;
	}

	public int loadMore() throws HttpException, ApiException, IOException,
			NetworkException {
		// Reads the field once so all branch checks use one snapshot.
		OrderItemMetas data = this.data;
		int loadedItemNum = 0;
		if (data == null) { // empty
			OrderItemMetas loaded = loadNew();
			loadedItemNum = loaded == null ? 0 : loaded.size();

		} else if (data.getLongNext() <= 0) {
			loadedItemNum = 0; // do nothing
		} else {
			// Later pages bypass the cache with REMOTE_ONLY, unlike the first page, which uses
			// REMOTE_FIRST.
			OrderItemMetas actions = api.getMyMemberCards(CacheStrategy.REMOTE_ONLY,
					data.getNext());

			if (actions == null || actions.size() < 0) {
				loadedItemNum = 0; // do nothing
			} else {
				// add to original and update next
				try {
					rwLocker.writeLock().lock();
					loadedItemNum = actions.size();
					if (this.data != null) {
						this.data.getItems().addAll(actions.getItems());
						this.data.setNext(actions.getNext());
					}
				} catch (Exception e) {
					loadedItemNum = 0;
				} finally {
					rwLocker.writeLock().unlock();
				}
			}
		}

		return loadedItemNum;
	}
}

/*
 * Holds one vendor's paged order list behind a read/write lock: loadNew replaces it with the page
 * from cursor "0", and loadMore appends the page after its cursor.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class UserOrderManager {

	final ZhiyueApi api;

	public UserOrderManager(ZhiyueApi api) {
		this.api = api;
	}

	OrderItemMetas data;
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	public void clear() {
		rwLocker.writeLock().lock();
		// Empties the items in place but keeps the list object and its cursor, so a later loadMore
		// continues from the old cursor.
		if (data != null && data.getItems() != null) {
			data.getItems().clear();
		}
		rwLocker.writeLock().unlock();
	}

	public OrderItemMetas getItems() {
		try {
			rwLocker.readLock().lock();
			return data;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public OrderItemMetas loadNew(String vendorId, String token)
			throws HttpException, ApiException {

		try {
			rwLocker.writeLock().lock();
			data = api.getOrders(vendorId, "0", token);
			return data;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}
	
	public int loadMore(String vendorId, String token)  throws HttpException, ApiException {
		// Read without the lock; a null list falls back to loadNew and reports its size.
		OrderItemMetas base = data;
		if(base == null){
			loadNew(vendorId, token);
			return data != null ? data.size() : 0;
		}else 
		{
			// A next value of 0 or below means no further pages.
			if(base.getLongNext() <= 0){
				return 0;
			}
		}
		OrderItemMetas nextData = api.getOrders(vendorId, base.getNext(), token);
		try {
			rwLocker.writeLock().lock();
			// Appends only if no loadNew replaced the list meanwhile and the page has items or a
			// further cursor; the fetched size is returned either way.
			if(nextData != null && data == base && (nextData.size() > 0 || StringUtils.isNotBlank(nextData.getNext()))){
				data.getItems().addAll(nextData.getItems());
				data.setNext(nextData.getNext());
			}
			return nextData != null ? nextData.size() : 0;
		}finally {
			rwLocker.writeLock().unlock();
		}
	}
}

/*
 * Caches single order items fetched by id from ZhiyueApi.getOrderItem, stamping each entry with
 * the time it was stored. getOrderItem first drops entries older than EXPIRE_TIME, then returns a
 * cached item or fetches one and caches it if it is non-null. updateOrderItem lets other managers
 * overwrite an entry and restart its clock. data and time share keys and are always changed
 * together under the write lock.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OrderItemManager {

    /**
     * In milliseconds: an item stored at t=0 is still served at t=180000 and dropped at t=180001,
     * because the check uses strict greater-than.
     */
    private static final int EXPIRE_TIME = 180000; // 3 mins
    ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

    final ZhiyueApi api;
    final Map<String, OrderItemMeta> data = new TreeMap<String, OrderItemMeta>();
    final Map<String, Long> time = new TreeMap<String, Long>();

    public OrderItemManager(ZhiyueApi api) {
        this.api = api;
    }

    private void clearExpired() {
        try {
            rwLocker.writeLock().lock();
            // Walks the timestamp map and removes through its iterator, so both maps shrink
            // together without ConcurrentModificationException.
            Iterator<Map.Entry<String, Long>> it = time.entrySet().iterator();
            long current = System.currentTimeMillis();
            while (it.hasNext()) {
                Map.Entry<String, Long> entry = it.next();
                if (current - entry.getValue() > EXPIRE_TIME) {
                    data.remove(entry.getKey());
                    it.remove();
                }
            }
        } catch (Exception e) {
            // pass
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    private void addToCache(String itemId, OrderItemMeta item) {
        try {
            rwLocker.writeLock().lock();
            data.put(itemId, item);
            time.put(itemId, new Long(System.currentTimeMillis()));
        } catch (Exception e) {
            // pass
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    private OrderItemMeta findCached(String itemId) {
        try {
            rwLocker.readLock().lock();
            return data.get(itemId);
        } catch (Exception e) {
            return null;
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    public OrderItemMeta getOrderItem(String itemId) throws HttpException, ApiException {
        clearExpired();
        OrderItemMeta re = findCached(itemId);
        if (re != null) {
            return re;
        } else {
            re = api.getOrderItem(itemId);
            // Null replies are not cached, so the next call asks the server again.
            if (re != null) {
                addToCache(itemId, re);
            }

            return re;
        }
    }

    public void updateOrderItem(OrderItemMeta newItem) {
        // Items without an id are ignored, because the id is the cache key.
        if (newItem == null || StringUtils.isBlank(newItem.getItemId())) {
            return;
        }

        addToCache(newItem.getItemId(), newItem);
    }
}

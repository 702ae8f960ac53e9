/*
 * Holds the user's own order items as one paged list, keeps a cached copy of the order defaults,
 * and copies every submitted or changed item into the shared OrderItemManager cache. Pages come
 * from ZhiyueApi.getOrderItems starting at cursor "0"; loadMore continues from the cursor of the
 * list the caller passes in and appends to the stored list. Submits, updates, removals and pay or
 * member changes each call the server first and only then patch the local list, matching entries
 * by item id. List writes happen under rwLocker's write lock, and getItems and findOrderItem read
 * under its read lock.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderDefaultsMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OrderDefinedListManager {

    final ZhiyueApi api;
    /**
     * Per-item cache kept in step with submitted and updated items.
     */
    OrderItemManager orderItemManager;

    OrderItemMetas items;
    OrderDefaultsMeta orderDefaultsMeta;

    ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

    public OrderDefinedListManager(ZhiyueApi api, OrderItemManager orderItemManager) {
        this.api = api;
        this.orderItemManager = orderItemManager;
    }

    public void clear() {
        rwLocker.writeLock().lock();
        items = null;
        rwLocker.writeLock().unlock();
    }

    public OrderItemMetas loadNew(String userId) throws HttpException, ApiException {
        // A non-empty list is returned without a request; clear sets the list to null so the next
        // call fetches.
        if (items != null && items.size() > 0) {
            return items;
        } else {
            // The first page is always requested with cursor "0".
            OrderItemMetas newItems = api.getOrderItems("0", userId);

            try {
                rwLocker.writeLock().lock();
                // A null or empty first page is not stored, so any previous list stays in place.
                if (newItems != null && newItems.size() > 0) {
                    items = newItems;
                }
            } catch (Throwable e) {
                // ignore
            }
            rwLocker.writeLock().unlock();

            return newItems;
        }
    }

    public OrderItemMetas getItems() {
        try {
            rwLocker.readLock().lock();
            return items;
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    /**
     * Sends all fields to the server and treats the returned item as the new state for both the
     * local list and the per-item cache.
     */
    public OrderItemMeta submitNewSimpleItem(String begin,
                                             String end,
                                             String day,
                                             String count,
                                             String hour,
                                             String money,
                                             String detail,
                                             String qq,
                                             String mobile,
                                             String weixin,
                                             String exchange,
                                             String note,
                                             String travelTime,
                                             String linkman,
                                             String realname,
                                             String nickname,
                                             String contact,
                                             String people,
                                             String userid) throws HttpException, ApiException {
        OrderItemMeta item = api.orderSubmitNewItem(begin, end, day, count, hour, money, detail, qq, mobile, weixin, exchange, note, travelTime, linkman, realname, nickname, contact, people, userid);
        // The new item goes to the front of the local list and into the per-item cache before it
        // is returned.
        addItem(item);
        orderItemManager.updateOrderItem(item);
        return item;
    }

    public void addItem(OrderItemMeta newItem) {
        // Builds a fresh list instead of changing the old one, so anyone holding the previous list
        // keeps it unchanged.
        OrderItemMetas newItems = new OrderItemMetas(null);

        newItems.getItems().add(newItem);
        if (items != null) {
            newItems.getItems().addAll(items.getItems());
            newItems.setNext(items.getNext());
        } else {
            // With nothing loaded yet, the cursor is set to "-1" rather than left as the
            // constructor gave it.
            newItems.setNext("-1");
        }

        rwLocker.writeLock().lock();
        items = newItems;
        rwLocker.writeLock().unlock();

    }

    /**
     * Same flow as submitNewSimpleItem, except the returned item updates an existing entry instead
     * of being added.
     */
    public OrderItemMeta submitUpdateSimpleItem(String id,
                                                String begin,
                                                String end,
                                                String day,
                                                String count,
                                                String hour,
                                                String money,
                                                String detail,
                                                String qq,
                                                String mobile,
                                                String weixin,
                                                String exchange,
                                                String note,
                                                String travelTime,
                                                String linkman,
                                                String realname,
                                                String nickname,
                                                String contact,
                                                String people,
                                                String userid) throws HttpException, ApiException {
        OrderItemMeta item = api.orderSubmitUpdateItem(id, begin, end, day, count, hour, money, detail, qq, mobile, weixin, exchange, note, travelTime, linkman, realname, nickname, contact, people, userid);
        updateItem(item);
        orderItemManager.updateOrderItem(item);
        return item;
    }

    public void updateItem(OrderItemMeta item) {
        // Reads through getItems, then takes the write lock to edit the entry object in place, so
        // holders of the list see the change.
        OrderItemMetas oldItems = this.getItems();
        if (oldItems == null || oldItems.getItems() == null) {
            return;
        }

        rwLocker.writeLock().lock();
        for (OrderItemMeta it : oldItems.getItems()) {
            if (it != null && it.getItemId().equals(item.getItemId())) {
                // Passes the server's copy to assgin on the matching entry; an item not already in
                // the list is not added.
                it.assgin(item);
                break;
            }
        }
        rwLocker.writeLock().unlock();
    }

    public OrderRemoveMeta removeItem(String id, String reason) throws HttpException, ApiException {
        // The server call comes first, and the local list is changed only when the result string
        // is "0".
        OrderRemoveMeta result = api.orderRemoveItem(id, reason);
        OrderItemMetas oldItems = this.getItems();
        if (oldItems == null || oldItems.getItems() == null) {
            return result;
        }

        rwLocker.writeLock().lock();
        if (result != null && "0".equals(result.getResult())) {
            for (Iterator<OrderItemMeta> it = oldItems.getItems().iterator(); it.hasNext(); ) {
                OrderItemMeta _it = it.next();
                if (_it != null && _it.getItemId().equals(id)) {
                    // Removing through the iterator keeps the loop from throwing
                    // ConcurrentModificationException.
                    it.remove();
                    break;
                }
            }
        }
        rwLocker.writeLock().unlock();

        return result;
    }

    public OrderItemMeta findOrderItem(String id) {
        try {
            rwLocker.readLock().lock();

            if (items == null) {
                return null;
            }

            for (OrderItemMeta it : items.getItems()) {
                if (it != null && it.getItemId().equals(id)) {
                    return it;
                }
            }

            return null;

        } finally {
            rwLocker.readLock().unlock();
        }
    }

    public int loadMore(OrderItemMetas oldItems, String userId) throws HttpException, ApiException {
        // The first page is fetched only when both the stored list and the passed list are null.
        if (items == null && oldItems == null) {
            items = loadNew(userId);
            return items != null ? items.size() : 0;

        } else if (oldItems.getLongNext() <= 0) {
            return 0;

        } else {
            OrderItemMetas partitalItems = api.getOrderItems(oldItems.getNext(), userId);
            try {
                rwLocker.writeLock().lock();

                // A page is merged when it has items or a non-blank cursor, so an empty page can
                // still advance the cursor.
                if (partitalItems != null
                        && (partitalItems.size() > 0 || StringUtils.isNotBlank(partitalItems.getNext()))) {
                    items.getItems().addAll(partitalItems.getItems());
                    items.setNext(partitalItems.getNext());
                }

                // Returns the page size, not the total; an exception during the merge is swallowed
                // and yields 0.
                return partitalItems != null ? partitalItems.size() : 0;
            } catch (Exception e) {
                return 0;
            } finally {
                rwLocker.writeLock().unlock();
            }
        }
    }

    public OrderItemMeta orderOpenMember(String itemId, String relationCode) throws HttpException,
            ApiException {
        // When the server returns the updated item, assgin applies it to the cached entry with the
        // same id.
        OrderItemMeta re = api.orderOpenMember(itemId, relationCode);
        if (re != null) {
            OrderItemMetas oldItems = this.getItems();
            if (oldItems == null || oldItems.getItems() == null) {
                return re;
            }

            try {
                rwLocker.writeLock().lock();
                for (OrderItemMeta it : oldItems.getItems()) {
                    if (it != null && it.getItemId().equals(itemId)) {
                        it.assgin(re);
                        break;
                    }
                }
            } finally {
                rwLocker.writeLock().unlock();
            }
        }

        return re;
    }

    public OrderDefaultsMeta getOrderDefaults() throws ApiException, HttpException {
        rwLocker.readLock().lock();
        // The cached defaults are copied out under the read lock and checked after the lock is
        // released.
        OrderDefaultsMeta re = orderDefaultsMeta;
        rwLocker.readLock().unlock();

        if (re != null && re.size() > 0) {
            return re;
        } else {
            try {
                // The fetch runs while the write lock is held, so other readers and writers of
                // this manager wait for it.
                rwLocker.writeLock().lock();
                re = api.getOrderDefaults();
                // Only a non-empty result replaces the cached defaults; an empty one is returned
                // but not kept.
                if (re != null && re.size() > 0) {
                    orderDefaultsMeta = re;
                }
            } finally {
                rwLocker.writeLock().unlock();
            }
        }

        return re;
    }
    
    /**
     * 更新单个纯在线支付订单
     */
    public ActionMessage orderSetOnlinePay(String itemId, boolean paySet)
            throws HttpException, ApiException {
    	ActionMessage tip = api.orderSetOnlinePay(
    			itemId, paySet);
    	// Any non-null reply updates the local item; the reply's code is not checked here.
    	if (tip != null) {
    		OrderItemMetas oldItems = this.getItems();
    		if (oldItems == null || oldItems.getItems() == null) {
    			return tip;
    		}
    		try {
    			rwLocker.writeLock().lock();
    			for (OrderItemMeta it : oldItems.getItems()) {
    				if (it != null && it.getItemId().equals(itemId)) {
    					Map<String, String> params = it.getParams();
    					if (params == null) {
    		                params = new TreeMap<String, String>();
    		            }

    		            // The flag is stored in the item's params under "pay" as "1" or "0"; if
    		            // the map is missing, a new one is created and set back on the item.
    		            params.put("pay", paySet ? "1" : "0");
    		            it.setParams(params);
    					break;
    				}
    			}
    		} finally {
    			rwLocker.writeLock().unlock();
    		}
    	}
    	
    	return tip;
    }
    
    /**
     * 更新单个面对面支付订单
     */
    public ActionMessage orderSetCashPay(String itemId, boolean paySet)
            throws HttpException, ApiException {
    	ActionMessage tip = api.orderSetCashPay(
    			itemId, paySet);
    	// Same local update as orderSetOnlinePay, and it writes the same "pay" key.
    	if (tip != null) {
    		OrderItemMetas oldItems = this.getItems();
    		if (oldItems == null || oldItems.getItems() == null) {
    			return tip;
    		}
    		try {
    			rwLocker.writeLock().lock();
    			for (OrderItemMeta it : oldItems.getItems()) {
    				if (it != null && it.getItemId().equals(itemId)) {
    					Map<String, String> params = it.getParams();
    					if (params == null) {
    		                params = new TreeMap<String, String>();
    		            }

    		            params.put("pay", paySet ? "1" : "0");
    		            it.setParams(params);
    					break;
    				}
    			}
    		} finally {
    			rwLocker.writeLock().unlock();
    		}
    	}
    	
    	return tip;
    }    

}

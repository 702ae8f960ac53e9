/*
 * Holds one page of order items together with total, next and data strings. filter removes items
 * with status -1 from the held list in place, getIds collects each non-null item's itemId, and
 * getLongNext turns the next string into a long, using -1 when it cannot be parsed.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderItemMetas {
    List<OrderItemMeta> items;
    String total;
    String next;
    String data;

    /**
     * A null list becomes empty; the no-arg constructor leaves items null, so size, get and getIds
     * throw NullPointerException, while filter returns early.
     */
    public OrderItemMetas(List<OrderItemMeta> items) {
        this.items = (items == null ? new ArrayList<OrderItemMeta>(0) : items);
    }

    public OrderItemMetas() {
    }

    public int size() {
        return items.size();
    }

    public OrderItemMeta get(int location) {
        return items.get(location);
    }

    public void filter() {
        if (this.items == null || this.items.size() == 0)
            return;

        // drop items whose status is -1
        Iterator<OrderItemMeta> iterator = this.items.iterator();
        // Removing through the iterator avoids ConcurrentModificationException; the list returned
        // by getItems is changed in place.
        while (iterator.hasNext()) {
            if (iterator.next().getStatus() == -1) {
                iterator.remove();
            }
        }
    }

    /**
     * 下单id合集
     */
    public List<String> getIds() {
        // Null items are skipped, but an item whose itemId is null still adds a null entry.
        List<String> ids = new ArrayList<String>(size());
        for (OrderItemMeta item : items) {
            if (item != null) {
                ids.add(item.getItemId());
            }
        }
        return ids;
    }

    public List<OrderItemMeta> getItems() {
        return items;
    }

    public String getTotal() {
        return total;
    }

    public String getNext() {
        return next;
    }

    /**
     * "25" gives 25; null or "abc" gives -1, since Long.valueOf throws NumberFormatException for
     * both.
     */
    public long getLongNext() {
        try {
            return Long.valueOf(next);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getData() {
        return data;
    }
}

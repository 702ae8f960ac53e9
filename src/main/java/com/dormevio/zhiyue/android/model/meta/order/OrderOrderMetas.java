/*
 * A page of orders that wraps the list of OrderOrderMeta items with a total, a next cursor and a
 * badge map of counts, all stored as strings. The list constructor turns null into an empty list.
 * With the no-arg constructor items stays null, so size, get and remove throw until items is
 * filled.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderOrderMetas  {

    String total, next;
    Map<String, String> badge;
    List<OrderOrderMeta> items;

    public OrderOrderMetas() {
    }

    public OrderOrderMetas(List<OrderOrderMeta> list) {
        items = list == null ? new ArrayList<OrderOrderMeta>(0) : list;
    }

    public int size() {
        return items.size();
    }

    public OrderOrderMeta get(int i) {
        return items.get(i);
    }

    public boolean remove(OrderOrderMeta e) {
        return items.remove(e);
    }

    public String getTotal() {
        return total;
    }

    public String getNext() {
        return next;
    }

    /**
     * Parses next as a long. For example "25" gives 25, while null, "" or "abc" make Long.valueOf
     * throw NumberFormatException and give -1.
     */
    public long getLongNext() {
        try {
            return Long.valueOf(next);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public List<OrderOrderMeta> getItems() {
        return items;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public Map<String, String> getBadge() {
        return badge;
    }

    /**
     * Adds up every badge value that parses as an int and silently skips any that do not. For
     * example {"a":"2","b":"x","c":"3"} gives 5. A null map gives 0, and a very large sum wraps
     * around in int.
     */
    public int getBadgeCount() {
        if (badge == null)
            return 0;
        int count = 0;
        for (String s : badge.values()) {
            try {
                count += Integer.parseInt(s);
            } catch (Exception ex) {
            }
        }
        return count;
    }

    public void setBadge(Map<String, String> badge) {
        this.badge = badge;
    }

}

/*
 * Holds one page of SpItem results, with total and next kept as strings. The list constructor
 * replaces null with an empty list. clone gives a new instance its own list holding the same item
 * objects. getIds collects item ids and skips null entries.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.ArrayList;
import java.util.List;

public class SpItemList {

    String total;
    String next;
    List<SpItem> items;

    /**
     * Leaves items null, so size, get, clear and clone on such an instance throw
     * NullPointerException; only getIds handles a null list.
     */
    public SpItemList() {
    }

    public SpItemList(List<SpItem> items) {
        this.items = (items == null ? new ArrayList<SpItem>(0) : items);
    }

    public static SpItemList clone(SpItemList spItemList) {
        // Passing null yields an empty list for addAll to fill, so later changes to either list do
        // not affect the other.
        SpItemList cloned = new SpItemList(null);

        cloned.total = spItemList.total;
        cloned.next = spItemList.next;
        cloned.items.addAll(spItemList.items);

        return cloned;
    }

    public void clear() {
        total = null;
        next = null;
        items.clear();
    }

    public int size() {
        return items.size();
    }

    public List<String> getIds() {
        // The capacity is only a hint; the result is shorter than size() when some entries are
        // null.
        List<String> ids = new ArrayList<String>(items == null ? 0 : this.size());
        if (items == null)
            return ids;
        for (SpItem item : items) {
            if (item == null)
                continue;
            ids.add(item.getId());
        }
        return ids;
    }

    public SpItem get(int i) {
        return items.get(i);
    }

    public String getTotal() {
        return total;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<SpItem> getItems() {
        return items;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Stores the given list as is, including null, with no defensive copy.
     */
    public void setItems(List<SpItem> items) {
        this.items = items;
    }
}

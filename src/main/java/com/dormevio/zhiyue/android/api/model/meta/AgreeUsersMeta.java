/*
 * Holds a page of AgreeUser items plus a next string; the list is kept by reference, and size
 * gives its count.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class AgreeUsersMeta implements Serializable {

    String next;
    List<AgreeUser> items;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<AgreeUser> getItems() {
        return items;
    }

    public void setItems(List<AgreeUser> items) {
        this.items = items;
    }

    /** The number of users on this page. */
    public int size() {
        // A null list counts as 0 rather than throwing.
        return items == null ? 0 : items.size();
    }
}

/*
 * One page of MixFeedItemBvo items, together with a next string and an int longNext.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class ItemTypeMetas implements Serializable {

    /**
     * longNext is an int kept alongside the string next; both are stored exactly as set.
     */
    int longNext;
    List<MixFeedItemBvo> items;
    String next;

    public int getLongNext() {
        return longNext;
    }

    public void setLongNext(int longNext) {
        this.longNext = longNext;
    }

    public List<MixFeedItemBvo> getItems() {
        return items;
    }

    public void setItems(List<MixFeedItemBvo> items) {
        this.items = items;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    /** The number of items on this page. */
    public int size() {
        // A null items list counts as 0 instead of throwing, so size() works before setItems. For
        // example, null gives 0 and a list of 3 items gives 3.
        return items == null ? 0 : items.size();
    }
}

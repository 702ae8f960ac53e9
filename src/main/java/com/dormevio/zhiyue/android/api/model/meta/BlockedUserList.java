/*
 * One page of BlockedUser items plus a next string.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.contrib.BlockedUser;
import java.io.Serializable;
import java.util.List;

public class BlockedUserList implements Serializable {

    /**
     * The list is stored and returned by reference, and it and next both read null when never set.
     */
    List<BlockedUser> items;
    String next;

    public List<BlockedUser> getItems() {
        return items;
    }

    public void setItems(List<BlockedUser> items) {
        this.items = items;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}

/*
 * Holds one page of group entries with its next paging cursor, and finds or updates entries by
 * group id.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import java.util.List;

public class GroupMetas {

    List<GroupMeta> items;
    String next;

    public List<GroupMeta> getItems() {
        return items;
    }

    public void setItems(List<GroupMeta> items) {
        this.items = items;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    /**
     * Returns the first entry whose id equals groupId, or null; items must be non-null.
     */
    public GroupMeta find(String groupId) {
        for (GroupMeta i : items) {
            if (i.getId().equals(groupId))
                return i;
        }
        return null;
    }

    /**
     * Unlike find, keeps scanning, so every entry with that id gets the new visible, push and
     * apply values.
     */
    public void updateVisible(String groupId, int status, int isPush, int type) {
        for (GroupMeta i : items) {
            if (i.getId().equals(groupId)) {
                i.setVisible(status);
                i.setPush(isPush);
                i.setApply(type);
            }
        }
    }
}

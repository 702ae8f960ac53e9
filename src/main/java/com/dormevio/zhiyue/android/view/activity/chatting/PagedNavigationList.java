/*
 * Splits a list of column navigation entries into pages of fixed size and maps a page plus a
 * position within it to a flat index.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.api.model.meta.MpColumnNavigation;

import java.util.List;

public class PagedNavigationList {
    public final int pageSize;
    List<MpColumnNavigation> items;

    public PagedNavigationList(List<MpColumnNavigation> items, int pageSize) {
        this.items = items;
        this.pageSize = pageSize;
    }

    public void setItems(List<MpColumnNavigation> items) {
        this.items = items;
    }

    public int getPageCount() {
        // A null list reports 0 pages.
        if (items == null) {
            return 0;
        }
        // Ceiling division: with 10 items and page size 4, 10/4 gives 2, and 2*4=8 is below 10, so
        // the count becomes 3.
        int count = items.size() / pageSize;
        if (count * pageSize < items.size()) {
            count++;
        }
        return count;
    }

    public MpColumnNavigation getItem(int pageIndex, int index) {
        if (items == null || items.size() == 0) {
            return null;
        }
        // With page size 4, page 2 and index 1 map to position 9; a position past the end returns
        // null instead of throwing.
        int pIndex = index + pageIndex * pageSize;
        if (pIndex >= items.size()) {
            return null;
        }

        return items.get(pIndex);
    }
}

/*
 * Serves one page of a shared emoticon array by mapping page-local positions to array indexes.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

public class EmoticonPager {

    final EmoticonItem[] items;
    final int pageSize;
    final int pageIndex;

    public EmoticonPager(EmoticonItem[] items, int pageSize, int pageIndex) {
        this.items = items;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    /**
     * With 55 items and pageSize 20, the last page index is 2, so pages 0 and 1 report 20 and page
     * 2 reports 15; an exact multiple gives pageSize on every page.
     */
    public int size() {
        int countWithoutDelete = items.length / pageSize;
        int lastPageSize = items.length % pageSize;
        if (lastPageSize > 0) {
            countWithoutDelete++;
        }
        countWithoutDelete--;
        return pageIndex < countWithoutDelete || lastPageSize == 0 ? pageSize : lastPageSize;
    }

    public EmoticonItem getItem(int pos) {
        return items[pageSize * pageIndex + pos];
    }
}

/*
 * Keeps an unpaginated list of bookmarked apps, newest first; hasMore is always false, so the
 * whole list is one page.
 */
package com.dormevio.zhiyue.android.model.meta.app;

import java.util.ArrayList;
import java.util.List;

public class BookmarkApps implements AppInfos {

    List<AppInfo> items = new ArrayList<AppInfo>();

    public void reset(BookmarkApps bookmarks) {
        // Shares the other instance's list instead of copying it, so later changes through either
        // object show in both.
        this.items = bookmarks.items();
    }

    /**
     * Skips items the list already contains and puts new ones at index 0.
     */
    public void bookmark(AppInfo item) {
        if (!items.contains(item))
            items.add(0, item);
    }

    public void unbookmark(AppInfo item) {
        items.remove(item);
    }

    @Override
    public List<AppInfo> items() {
        return items == null ? new ArrayList<AppInfo>(0) : items;
    }

    public List<AppInfo> getItems() {
        return items;
    }

    public void setItems(List<AppInfo> items) {
        this.items = items;
    }

    public boolean contains(AppInfo item) {
        return this.items.contains(item);
    }

    @Override
    public boolean hasMore() {
        return false;
    }

}

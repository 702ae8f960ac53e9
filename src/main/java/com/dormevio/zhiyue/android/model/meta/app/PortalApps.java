/*
 * Holds a paged list of apps with a next cursor. reset starts from one page, and append adds a
 * later page's items and takes that page's cursor. hasMore stays true until the cursor is "-1".
 */
package com.dormevio.zhiyue.android.model.meta.app;

import java.util.ArrayList;
import java.util.List;

public class PortalApps implements AppInfos {

    String next;
    List<AppInfo> items = new ArrayList<AppInfo>();

    public void reset(PortalApps t) {
        if (t == null)
            return;
        this.next = t.getNext();
        // Takes the other page's own list, not a copy, so later appends here also change t.
        this.items = t.items();
    }

    public void append(AppInfo item, String next) {
        this.next = next;
        this.items.add(item);
    }

    public void append(PortalApps t) {
        if (t == null)
            return;
        this.next = t.getNext();
        this.items.addAll(t.items());
    }

    public String getNext() {
        return next;
    }

    public boolean noMore() {
        // A null cursor counts as more to load; only the exact string "-1" ends paging.
        return next != null && next.equals("-1");
    }
    
    @Override
    public boolean hasMore() {
        return ! noMore();
    }

    public void setNext(String next) {
        this.next = next;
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

}

/*
 * Serializable bean grouping three lists: FeedItemBvo items, ClipMeta columns from the clip model
 * package, and HeadLine entries. It also keeps an int lastUpdate and a string next. Each list is
 * stored and returned as the same reference, so callers share it with this object.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import java.io.Serializable;
import java.util.List;

public class VoUserFeeds implements Serializable {

    List<FeedItemBvo> items;
    int lastUpdate;
    String next;
    List<ClipMeta> columns;
    List<HeadLine> headlines;

    public List<FeedItemBvo> getItems() {
        return items;
    }

    public void setItems(List<FeedItemBvo> items) {
        this.items = items;
    }

    public int getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(int lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<ClipMeta> getColumns() {
        return columns;
    }

    public void setColumns(List<ClipMeta> columns) {
        this.columns = columns;
    }

    public List<HeadLine> getHeadlines() {
        return headlines;
    }

    public void setHeadlines(List<HeadLine> headlines) {
        this.headlines = headlines;
    }
}

/*
 * Serializable page of VoArticleDetail items together with two next values, one a string and one
 * an int. size counts the items and treats a null list as empty, so callers need no null check of
 * their own before counting.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class VoArticles implements Serializable {

    String next;
    List<VoArticleDetail> items;
    int longNext;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<VoArticleDetail> getItems() {
        return items;
    }

    public void setItems(List<VoArticleDetail> items) {
        this.items = items;
    }

    public int getLongNext() {
        return longNext;
    }

    public void setLongNext(int longNext) {
        this.longNext = longNext;
    }

    /** The number of articles on this page. */
    public int size() {
        return items == null ? 0 : items.size();
    }
}

/*
 * Page of ArticleBvo results with a next cursor and a total, both kept as Strings; hasMore()
 * decides from next whether another page exists.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;

import java.util.List;

public class GrabArticleBvoMetas {
String next;
    
    List<ArticleBvo> items;

    String total;
    
    public int size() {
        return items.size();
    }
    
    /**
     * Parses next as a long; a null or non-numeric value yields -1, because Long.valueOf throws
     * NumberFormatException in both cases.
     */
    public long getLongNext() {
        try {
            return Long.valueOf(next);
        } catch (NumberFormatException e) {
            return -1l;
        }
    }

    public String getNext() {
        return next;
    }

    public List<ArticleBvo> getItems() {
        return items;
    }

    public void setNext(String next) {
        this.next = next;
    }

    /**
     * For example, next of 40 gives true, while null, -1 or abc give false.
     */
    public boolean hasMore() {
        return next != null && getLongNext() >= 0l;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setItems(List<ArticleBvo> items) {
        this.items = items;
    }
}

/*
 * Holds one page of an article list: the raw ArticleBvo items, the converted Article list, a total
 * count kept as text, and a string cursor for the next page. Whether more pages exist is decided
 * only from that cursor.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;

import java.util.List;

/**
 * 文章列表的数据模型
 */
public class ArticleMetas {
    List<ArticleBvo> items;
    List<Article> list;

    String next;
    /**
     * 总数
     */
    String total;

    public int size() {
        return list.size();
    }

    /**
     * Long.valueOf throws NumberFormatException for a null cursor as well as for text such as
     * "abc", so both cases yield -1 and hasMore reports false.
     */
    public long getLongNext() {
        try {
            return Long.valueOf(next);
        } catch (NumberFormatException nfe) {
            return -1;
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
     * 是否还有更多的数据
     */
    public boolean hasMore() {
        return next != null && getLongNext() >= 0;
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

    public List<Article> getList() {
        return list;
    }

    public void setList(List<Article> list) {
        this.list = list;
    }
}

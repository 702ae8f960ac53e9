/*
 * Pairs a title string with a list of RelatedArticle items. The list is returned as stored, so
 * callers may get null and share each other's changes.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class RelatedArticleList implements Serializable {

    List<RelatedArticle> items;
    String title;

    public List<RelatedArticle> getItems() {
        return items;
    }

    public void setItems(List<RelatedArticle> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

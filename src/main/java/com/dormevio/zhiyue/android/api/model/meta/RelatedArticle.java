/*
 * Describes one related article by title, int action and string id, each stored as given.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class RelatedArticle implements Serializable {

    String title;
    /**
     * An int, so it defaults to 0 when never set and cannot signal absence.
     */
    int action;
    String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

/*
 * Serializable pair of a category id and its name, both plain strings behind getters and setters;
 * ResumeBvo holds a list of these.
 */
package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import java.io.Serializable;

public class CategorieBvo implements Serializable {

    String categoryId;
    String name;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

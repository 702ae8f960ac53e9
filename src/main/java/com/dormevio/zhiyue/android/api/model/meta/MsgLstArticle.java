/*
 * Holds an article id and title. Title has a getter but no setter, so outside this package it can
 * only be read.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class MsgLstArticle implements Serializable {

    String id;
    String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
}

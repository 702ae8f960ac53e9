/*
 * Serializable bean of three strings, title, text and url, read and written through plain getters
 * and setters. Nothing validates them, and unset fields are null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UserShareMeta implements Serializable {

    String title;
    String text;
    String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

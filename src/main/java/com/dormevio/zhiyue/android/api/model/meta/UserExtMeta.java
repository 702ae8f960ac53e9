/*
 * Serializable bean holding one string, viewMeIcons, with its getter and setter; it stays null
 * until set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UserExtMeta implements Serializable {

    String viewMeIcons;

    public String getViewMeIcons() {
        return viewMeIcons;
    }

    public void setViewMeIcons(String viewMeIcons) {
        this.viewMeIcons = viewMeIcons;
    }
}

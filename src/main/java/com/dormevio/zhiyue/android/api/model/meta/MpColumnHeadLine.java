package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class MpColumnHeadLine implements Serializable {

    String title;
    String icon;
    Object target;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }
}

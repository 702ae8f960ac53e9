/*
 * Holds a title, an icon string and a LinkBvo target, the same icon-plus-target pair that
 * MpColumnNavigation carries.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class MpColumnHeadLine implements Serializable {

    String title;
    String icon;
    /**
     * Null until set, and the class does not check it, so callers must handle a missing target.
     */
    LinkBvo target;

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

    public LinkBvo getTarget() {
        return target;
    }

    public void setTarget(LinkBvo target) {
        this.target = target;
    }
}

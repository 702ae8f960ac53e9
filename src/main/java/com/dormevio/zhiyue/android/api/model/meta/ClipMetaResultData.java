/*
 * Describes one clip entry with an id, a type, an int template, an icon, a name and a desc, all
 * reached through plain getters and setters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ClipMetaResultData implements Serializable {

    String clipId;
    /**
     * type is a free-form String and template an int; neither is checked against
     * ClipItemPage.ClipType or any other fixed set here, so callers must handle values they do not
     * recognise.
     */
    String type;
    int template;
    String icon;
    String name;
    String desc;

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

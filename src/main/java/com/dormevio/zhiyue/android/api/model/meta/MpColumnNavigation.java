/*
 * Describes one navigation entry by name, icon, int id, int type and a LinkBvo target, each read
 * and written as is.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class MpColumnNavigation implements Serializable {

    String name;
    String icon;
    /**
     * Id and type are primitives, so an entry that never had them set reports 0 rather than null.
     * That cannot be told apart from a real value of 0.
     */
    int id;
    int type;
    LinkBvo target;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LinkBvo getTarget() {
        return target;
    }

    public void setTarget(LinkBvo target) {
        this.target = target;
    }
}

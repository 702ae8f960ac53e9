/*
 * Serializable menu definition: type, label, id, an int drawable id, active and normal icon
 * strings, a list of menu entries and an optional ConfirmBvo. MpInfoBvo in turn holds an
 * InitMenuBvo, so the two classes nest inside each other.
 */
package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.ConfirmBvo;
import java.io.Serializable;
import java.util.List;

public class InitMenuBvo implements Serializable {

    String type;
    String label;
    String id;
    /**
     * drawableId is an int held beside the icon strings; it is 0 when never set.
     */
    int drawableId;
    String activeIcon;
    String icon;
    /**
     * items holds MpInfoBvo.MenuItemsBvo entries, which carry fields, not the empty MenuItemsBvo
     * nested at the bottom of this class.
     */
    List<MpInfoBvo.MenuItemsBvo> items;
    ConfirmBvo confirm;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getActiveIcon() {
        return activeIcon;
    }

    public void setActiveIcon(String activeIcon) {
        this.activeIcon = activeIcon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<MpInfoBvo.MenuItemsBvo> getItems() {
        return items;
    }

    public void setItems(List<MpInfoBvo.MenuItemsBvo> items) {
        this.items = items;
    }

    public ConfirmBvo getConfirm() {
        return confirm;
    }

    public void setConfirm(ConfirmBvo confirm) {
        this.confirm = confirm;
    }

    /**
     * Has no members; the items list above uses the MpInfoBvo class of the same simple name.
     */
    public static class MenuItemsBvo implements Serializable {

    }
}

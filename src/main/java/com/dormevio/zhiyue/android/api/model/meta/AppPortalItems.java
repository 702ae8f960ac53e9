/*
 * Holds a list of portal card items, a pin count and a next string; clear resets the list and next
 * while keeping pinCount.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import java.io.Serializable;
import java.util.List;

public class AppPortalItems implements Serializable {

    List<CardMetaAtom> appPortalItems;
    int pinCount;
    String next;

    public List<CardMetaAtom> getAppPortalItems() {
        return appPortalItems;
    }

    public void setAppPortalItems(List<CardMetaAtom> appPortalItems) {
        this.appPortalItems = appPortalItems;
    }

    public int getPinCount() {
        return pinCount;
    }

    public void setPinCount(int pinCount) {
        this.pinCount = pinCount;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    /**
     * Empties the held list in place, so a list got earlier from getAppPortalItems is emptied too;
     * a null list is skipped.
     */
    public void clear() {
        if (appPortalItems != null) {
            appPortalItems.clear();
        }
        next = null;
    }
}

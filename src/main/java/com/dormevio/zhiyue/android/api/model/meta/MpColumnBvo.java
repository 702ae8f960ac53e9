/*
 * Groups a list of MpColumnNavigation entries with a single MpColumnHeadLine. Both are held by
 * reference and are null until set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class MpColumnBvo implements Serializable {

    /**
     * The getter returns the same list object the setter was given, with its order and contents
     * unchanged.
     */
    List<MpColumnNavigation> navigation;
    MpColumnHeadLine headLine;

    public List<MpColumnNavigation> getNavigation() {
        return navigation;
    }

    public void setNavigation(List<MpColumnNavigation> navigation) {
        this.navigation = navigation;
    }

    public MpColumnHeadLine getHeadLine() {
        return headLine;
    }

    public void setHeadLine(MpColumnHeadLine headLine) {
        this.headLine = headLine;
    }
}

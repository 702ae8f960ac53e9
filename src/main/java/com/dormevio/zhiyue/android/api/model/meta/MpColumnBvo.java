package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class MpColumnBvo implements Serializable {

    String navigation;
    String headLine;

    public String getNavigation() {
        return navigation;
    }

    public void setNavigation(String navigation) {
        this.navigation = navigation;
    }

    public String getHeadLine() {
        return headLine;
    }

    public void setHeadLine(String headLine) {
        this.headLine = headLine;
    }
}

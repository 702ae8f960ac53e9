/*
 * Holds an area's id and name plus a close flag read through isClose; a fresh instance reads false
 * and nulls until the setters run.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class AreaDesc implements Serializable {

    boolean close;
    String areaId;
    String name;

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

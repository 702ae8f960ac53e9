/*
 * Holds five strings and an EventInfoBean, each read and written through a plain getter and setter
 * without checks.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ReportedData implements Serializable {

    String ct;
    String net;
    String rs;
    String eid;
    String et;
    /**
     * The only non-string field, null until set. When set, serializing this object also serializes
     * it, so its type must be serializable too.
     */
    EventInfoBean ei;

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public EventInfoBean getEi() {
        return ei;
    }

    public void setEi(EventInfoBean ei) {
        this.ei = ei;
    }
}

/*
 * Carries a list of name strings, an int count and two strings, action and kid, with plain
 * accessors that neither copy nor check values.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class MixFeedDynamicBvo implements Serializable {

    List<String> name;
    /**
     * Defaults to 0 when never set, and nothing here ties it to the size of name.
     */
    int count;
    String action;
    String kid;

    public List<String> getName() {
        return name;
    }

    public void setName(List<String> name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }
}

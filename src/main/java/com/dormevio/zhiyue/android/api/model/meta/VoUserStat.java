package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoUserStat implements Serializable {

    String comments;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}

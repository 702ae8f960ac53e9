package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoUserStat implements Serializable {

    String comments;
    String likes;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }
}

/*
 * Serializable bean of comments as an int and likes as a string, so only comments can be read as a
 * number without parsing.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoUserStat implements Serializable {

    int comments;
    String likes;

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }
}

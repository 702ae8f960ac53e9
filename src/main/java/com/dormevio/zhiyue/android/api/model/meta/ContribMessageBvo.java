/*
 * Pairs a post with one event on it: an int type, a long time, the user who acted and a comment.
 * Each field has a plain getter and setter with no checks, so any of the three object fields may
 * be null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ContribMessageBvo implements Serializable {

    ContribBvo post;
    int type;
    long time;
    UserInfo actionUser;
    CommentBvo comment;

    public ContribBvo getPost() {
        return post;
    }

    public void setPost(ContribBvo post) {
        this.post = post;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public UserInfo getActionUser() {
        return actionUser;
    }

    public void setActionUser(UserInfo actionUser) {
        this.actionUser = actionUser;
    }

    public CommentBvo getComment() {
        return comment;
    }

    public void setComment(CommentBvo comment) {
        this.comment = comment;
    }
}

/*
 * Holds a set of article counters through plain accessors. They mix two types: comments, shares
 * and agrees are ints, while subscribe, likes, views and exposes are Strings.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ArticleStatBvo implements Serializable {

    String subscribe;
    int comments;
    int shares;
    /**
     * The String counters come back exactly as stored and read null when unset, so callers must
     * parse them and handle null; the int counters read 0 instead.
     */
    String likes;
    String views;
    int agrees;
    String exposes;

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public int getAgrees() {
        return agrees;
    }

    public void setAgrees(int agrees) {
        this.agrees = agrees;
    }

    public String getExposes() {
        return exposes;
    }

    public void setExposes(String exposes) {
        this.exposes = exposes;
    }
}

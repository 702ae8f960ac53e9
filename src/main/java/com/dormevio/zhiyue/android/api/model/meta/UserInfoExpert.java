/*
 * Serializable bean of three int fields with getters and setters. Being primitives, they start at
 * 0, so an unset value cannot be told apart from a real zero.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UserInfoExpert implements Serializable {

    int like;
    int audit;
    int likeCount;

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}

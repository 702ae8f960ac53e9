/*
 * Holds nine string fields, each behind a plain getter and setter, in a Serializable bean that can
 * be kept or passed whole. Every value is stored as text, so any numeric reading is up to the
 * caller, and any field never set is null. The only logic is userAgreed, which reads the agree
 * field alone.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UserExtInfo implements Serializable {

    String levelImg;
    String subject;
    String posts;
    String followed;
    String follows;
    String contentAgreed;
    String exposes;
    String agree;
    String reply;

    public String getLevelImg() {
        return levelImg;
    }

    public void setLevelImg(String levelImg) {
        this.levelImg = levelImg;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPosts() {
        return posts;
    }

    public void setPosts(String posts) {
        this.posts = posts;
    }

    public String getFollowed() {
        return followed;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    public String getFollows() {
        return follows;
    }

    public void setFollows(String follows) {
        this.follows = follows;
    }

    public String getContentAgreed() {
        return contentAgreed;
    }

    public void setContentAgreed(String contentAgreed) {
        this.contentAgreed = contentAgreed;
    }

    public String getExposes() {
        return exposes;
    }

    public void setExposes(String exposes) {
        this.exposes = exposes;
    }

    public String getAgree() {
        return agree;
    }

    public void setAgree(String agree) {
        this.agree = agree;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    /** True when the signed-in user has agreed (liked) this user. */
    public boolean userAgreed() {
        // Gives false for null, for exactly "0" and for blank text. Any other value counts, so "1"
        // gives true, and so does " 0", because only the untrimmed string is compared with "0".
        return agree != null && !"0".equals(agree) && agree.trim().length() > 0;
    }
}

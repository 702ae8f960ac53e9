/*
 * Holds one comment: author fields, text, counters, an optional quote, images, agree users, a
 * reward, at-mentioned users, a video and the ids of its parent comment and article. Replies nest
 * through replys, which holds further CommentBvo objects, so a comment forms the root of a tree of
 * any depth. Nothing is validated or derived: every counter keeps whatever was set, ints read 0,
 * longs 0 and references null until assigned. Serializing a comment walks its whole reply tree and
 * every referenced object, so each of those types must be serializable for writing to succeed.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import java.io.Serializable;
import java.util.List;

public class CommentBvo implements Serializable {

    /**
     * createTime and seconds are separate longs, and neither is computed from the other; the class
     * enforces no unit or range on either.
     */
    long createTime;
    String id;
    String userId;
    String name;
    String image;
    String text;
    int source;
    int type;
    long seconds;
    /**
     * blocked, pin, liked and hot are ints rather than booleans, so any int value may be stored;
     * an unset field reads 0 and cannot be told apart from an explicit 0.
     */
    int blocked;
    int pin;
    CommentQuoteBvo quote;
    /**
     * floor is a String rather than a number, so ordering comments by it needs parsing, and null
     * means it was never set.
     */
    String floor;
    /**
     * images is a single String, not a list; any splitting into separate images happens outside
     * this class.
     */
    String images;
    int userLevel;
    int likes;
    int liked;
    int hot;
    String deliberateImage;
    /**
     * agreeUsers and likes are kept separately, so likes is not the list's size and the two can
     * disagree.
     */
    List<AgreeUser> agreeUsers;
    /**
     * replies is a stored count, not the size of replys; a comment may report, say, 12 replies
     * while replys holds only 3 or is null.
     */
    int replies;
    /**
     * parentCommentId is only a stored id; the class does not check it against any comment that
     * holds this one in its replys list.
     */
    String parentCommentId;
    int beUsed;
    /**
     * Each reply is itself a CommentBvo that may hold its own replys, so code walking the tree
     * must expect nesting and null lists at every level.
     */
    List<CommentBvo> replys;
    Reward reward;
    List<AtUser> atUsers;
    VideoBvo video;
    String articleId;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSeconds() {
        return seconds;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public int getBlocked() {
        return blocked;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    public int getPin() {
        return pin;
    }

    public void setPin(int pin) {
        this.pin = pin;
    }

    public CommentQuoteBvo getQuote() {
        return quote;
    }

    public void setQuote(CommentQuoteBvo quote) {
        this.quote = quote;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public String getDeliberateImage() {
        return deliberateImage;
    }

    public void setDeliberateImage(String deliberateImage) {
        this.deliberateImage = deliberateImage;
    }

    public List<AgreeUser> getAgreeUsers() {
        return agreeUsers;
    }

    public void setAgreeUsers(List<AgreeUser> agreeUsers) {
        this.agreeUsers = agreeUsers;
    }

    public int getReplies() {
        return replies;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public int getBeUsed() {
        return beUsed;
    }

    public void setBeUsed(int beUsed) {
        this.beUsed = beUsed;
    }

    public List<CommentBvo> getReplys() {
        return replys;
    }

    public void setReplys(List<CommentBvo> replys) {
        this.replys = replys;
    }

    public Reward getReward() {
        return reward;
    }

    public void setReward(Reward reward) {
        this.reward = reward;
    }

    public List<AtUser> getAtUsers() {
        return atUsers;
    }

    public void setAtUsers(List<AtUser> atUsers) {
        this.atUsers = atUsers;
    }

    public VideoBvo getVideo() {
        return video;
    }

    public void setVideo(VideoBvo video) {
        this.video = video;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}

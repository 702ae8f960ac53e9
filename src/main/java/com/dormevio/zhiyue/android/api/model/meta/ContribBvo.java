/*
 * Holds one contributed post: its creator id and name, creation and update times, target, loc,
 * image strings and an images list, text, title, stats, comment list, linked article, flags, and
 * share text and URL. Every field is package-private and is reached only through a getter and
 * setter that store or return the value as is, with no checks, copies or derived values. Number
 * fields and pin keep the Java defaults of 0 and false until set, and object fields stay null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class ContribBvo implements Serializable {

    String creator;
    String id;
    long createTime;
    String target;
    String loc;
    String image;
    /**
     * The single image and imageId strings sit beside the images list, and nothing here keeps them
     * in step.
     */
    String imageId;
    List<ImageInfo> images;
    String text;
    ArticleStatBvo stat;
    /**
     * commented and like are ints rather than booleans, so callers compare them with numbers.
     */
    int commented;
    int like;
    /**
     * getComments hands out the stored list itself, so changes made through it alter this post.
     */
    List<CommentBvo> comments;
    String title;
    int type;
    /**
     * Because pin is a boolean, its getter takes the bean form isPin instead of getPin.
     */
    boolean pin;
    /**
     * This is an int, unlike the long createTime, so it holds at most 2147483647.
     */
    int updateTime;
    ArticleBvo article;
    String shareURL;
    String shareText;
    /**
     * Set apart from creator; no accessor fills one from the other.
     */
    String createrName;

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ArticleStatBvo getStat() {
        return stat;
    }

    public void setStat(ArticleStatBvo stat) {
        this.stat = stat;
    }

    public int getCommented() {
        return commented;
    }

    public void setCommented(int commented) {
        this.commented = commented;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public List<CommentBvo> getComments() {
        return comments;
    }

    public void setComments(List<CommentBvo> comments) {
        this.comments = comments;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPin() {
        return pin;
    }

    public void setPin(boolean pin) {
        this.pin = pin;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public ArticleBvo getArticle() {
        return article;
    }

    public void setArticle(ArticleBvo article) {
        this.article = article;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getCreaterName() {
        return createrName;
    }

    public void setCreaterName(String createrName) {
        this.createrName = createrName;
    }
}

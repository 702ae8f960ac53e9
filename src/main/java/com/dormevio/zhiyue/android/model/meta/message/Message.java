/*
 * Holds one notification entry as a plain data record: an int code in type, a text, a timestamp,
 * and many optional payload fields (article, audio, user, comment, contrib, order, coupon, red
 * packet, article list and more), each with its own getter and setter. None of the accessors
 * checks for null, so any payload field can come back null and any number can come back zero when
 * it was never assigned. Only two members compute anything. getEnumType clamps the raw code into a
 * bounded range. isItemIdValid treats the string item id as a number and accepts only positive
 * values. The nested Article and Audio types expose their fields read-only.
 */
package com.dormevio.zhiyue.android.model.meta.message;

import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribBvo;
import com.dormevio.zhiyue.android.api.model.meta.MsgLstArticle;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderMessageMeta;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class Message {

    /**
     * Type codes that type may hold; they run without gaps from 0 to 22, so a switch over
     * getEnumType sees each known code once.
     */
    public static final int SYSTEM = 0;
    public static final int FOLLOW = 1;
    public static final int LIKE = 2;
    public static final int COMMENT = 3;

    public static final int PLACED_ORDER = 4;
    public static final int CONFIRMED_ORDER = 5;
    public static final int GROUP_PRODUCT_NOTICE = 6;

    public static final int COMMENT_LIKE = 7;
    public static final int ARTICLE_LIKE = 8;
    public static final int SIGN_IN = 9;
    public static final int PUSH = 10;

    public static final int SUBJECT_ARTICLE_LIKE = 11;
    public static final int SUBJECT_ARTICLE_COMMENT = 12;
    public static final int SUBJECT_ARTICLE_COMMENT_LIKE = 13;
    public static final int SUBJECT_ARTICLE_COMMENT_COMMENT = 14;
    public static final int SUBJECT_UPDATE = 15;
    public static final int FOLLOWER_ARTICLE_UPDATE = 16;
    public static final int APP_RECOMMEND = 17;
    public static final int MAN = 18;
    public static final int RED_PACKET = 19;
    public static final int PUSH_WARMER = 20;
    public static final int MSG_LIST = 21;
    public static final int EXPERT_MSG = 22;
    /**
     * Sentinel for codes outside the known set: getEnumType returns 23 for every raw type of 23 or
     * more.
     */
    public static final int MAX_INVALID = 23;

    /**
     * The annotation has no members and SOURCE retention, so it is dropped at compile time and
     * neither limits nor checks what type holds; it only marks the field for readers.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageType {

    }

    String id;
    @MessageType
    int type;
    String msg;
    Article article;
    Audio audio;
    long time;
    VoUserMe user;
    CommentBvo comment;
    ContribBvo contrib;
    OrderMessageMeta order;
    CouponItemMeta coupon;
    int status;
    long cmtId;
    long contribId;
    String itemId;
    String appId;
    HotRecommend hotRecommend;
    FriendArticleUpdateMsg friendArticleUpdate;
    SubjectUpdateMsg subjectUpdate;
    SubjectArticleInfo subjectInfo;
    String userId;
    String images;
    String tabloidItemId;
    RedPacketData redPacket;
    /**
     * setArticles stores the caller's list reference and getArticles hands back that same
     * instance, so a change made through either side is seen by both.
     */
    List<MsgLstArticle> articles;
    String msgId;
    String linkType;
    String reportType;

    /**
     * Clamps only from above: type 30 gives 23 and type 22 gives 22, but a negative code such as
     * -1 passes through unchanged, so a switch on the result still needs a default branch.
     */
    public int getEnumType() {
        if (type >= MAX_INVALID) {
            return MAX_INVALID;
        }
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the unclamped code; use getEnumType when the value must stay within 0..MAX_INVALID.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Audio getAudio() {
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public VoUserMe getUser() {
        return user;
    }

    public void setUser(VoUserMe user) {
        this.user = user;
    }

    public CommentBvo getComment() {
        return comment;
    }

    public void setComment(CommentBvo cmt) {
        this.comment = cmt;
    }

    public ContribBvo getContrib() {
        return contrib;
    }

    public void setContrib(ContribBvo contrib) {
        this.contrib = contrib;
    }

    public OrderMessageMeta getOrder() {
        return order;
    }

    public void setOrder(OrderMessageMeta order) {
        this.order = order;
    }

    public CouponItemMeta getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponItemMeta coupon) {
        this.coupon = coupon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCmtId() {
        return cmtId;
    }

    public void setCmtId(long cmtId) {
        this.cmtId = cmtId;
    }

    public long getContribId() {
        return contribId;
    }

    public void setContribId(long contribId) {
        this.contribId = contribId;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * Double.valueOf throws NullPointerException for a null id and NumberFormatException for a
     * non-numeric one; both are caught and d stays 0, so the result is false. Examples: "12" gives
     * 12.0 and true, while "0", "-5" and "abc" give false, and "NaN" also gives false because NaN
     * > 0 is false. Leading and trailing spaces are trimmed by the parse, so " 7 " gives true.
     */
    public boolean isItemIdValid() {
        double d = 0;
        try {
            d = Double.valueOf(itemId);
        } catch (Exception e) {
        }
        return d > 0;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public HotRecommend getHotRecommend() {
        return hotRecommend;
    }

    public void setHotRecommend(HotRecommend hotRecommend) {
        this.hotRecommend = hotRecommend;
    }

    public FriendArticleUpdateMsg getFriendArticleUpdate() {
        return friendArticleUpdate;
    }

    public void setFriendArticleUpdate(FriendArticleUpdateMsg friendArticleUpdate) {
        this.friendArticleUpdate = friendArticleUpdate;
    }

    public SubjectUpdateMsg getSubjectUpdate() {
        return subjectUpdate;
    }

    public void setSubjectUpdate(SubjectUpdateMsg subjectUpdate) {
        this.subjectUpdate = subjectUpdate;
    }

    public SubjectArticleInfo getSubjectInfo() {
        return subjectInfo;
    }

    public void setSubjectInfo(SubjectArticleInfo subjectInfo) {
        this.subjectInfo = subjectInfo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTabloidItemId() {
        return tabloidItemId;
    }

    public void setTabloidItemId(String tabloidItemId) {
        this.tabloidItemId = tabloidItemId;
    }

    public RedPacketData getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(RedPacketData redPacket) {
        this.redPacket = redPacket;
    }

    public List<MsgLstArticle> getArticles() {
        return articles;
    }

    public void setArticles(List<MsgLstArticle> articles) {
        this.articles = articles;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    /**
     * Read-only view of a referenced article; with no setters, id and name can only be assigned by
     * code in this package.
     */
    public static class Article {

        String id;
        String name;

        public String getName() {

            return name;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Read-only audio attachment; seconds is an int and reads as 0 when never assigned.
     */
    public static class Audio {

        String id;
        int seconds;
        String text;

        public String getId() {
            return id;
        }

        public int getSeconds() {
            return seconds;
        }

        public String getText() {
            return text;
        }

    }
}

/*
 * Models one article's detail. The long constructors hand the shared metadata to ArticleMeta,
 * while this class adds detail parts such as content, stats, note, comments, ad, second-hand info
 * and a string map of extra values. A newly loaded copy can be folded in with merger, which
 * replaces only the parts that copy actually carries. Image lookups go through the content's image
 * map keyed by image id, and the ding-clip values live in the data map under fixed keys.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.Ad;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleRecommend;
import com.dormevio.zhiyue.android.api.model.meta.ArticleUrl;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.CommentSort;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.RelatedArticleList;
import com.dormevio.zhiyue.android.api.model.meta.SellItem;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.grab.GrabShareMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Article extends ArticleMeta implements Serializable {

    /**
     * Client-side flag: false by default and changed only through setClientContribItem; no
     * constructor sets it.
     */
    boolean isClientContribItem = false;

    /**
     * Body of the article; getImageInfo reads its image map and isContentEmpty checks it.
     */
    ArticleContent content;
    /**
     * Counters such as likes; getLikeCount falls back to 0 while this is null.
     */
    ArticleStat stat;
    ArticleNote note;
    /**
     * Starts as an empty list in both argument constructors but stays null after the no-argument
     * one; merger and setComment replace it wholesale.
     */
    List<ArticleComment> comment;
    com.dormevio.zhiyue.android.api.model.meta.Ad ad;
    ArticleBvo.SecondHand secondHand;
    SocialShare socialShare;

    ItemLink itemLink;
    /**
     * Extra string values keyed by name; "dingClipMember" and "dingClip" are read here, and the
     * map may be null until setDingClip creates it.
     */
    Map<String, String> data;
    String usedCommentId;
    int hasRedPacket;
    List<AtUser> atUsers;
    CommentPlaceholder commentPlaceholder;
    JobBvo jobInfo;
    List<ArticleBvo.TitleTag> titleTags;
    /** 评论排序 */
    public List<CommentSort> commentSortItems;

    int refreshStatus;

    /**
     * Neither argument constructor sets this field: their tradeType argument goes to ArticleMeta,
     * so this reads 0 until setTradeType is called.
     */
    int tradeType;

    /**
     * Per-user state for this article; once present, merger combines into it rather than replacing
     * it.
     */
    UserStat userStat;

    Map<String, User> users;

    String creater;

    List<RelatedArticleList> related;

    /**
     * Leaves every detail field null, including comment, unlike the other two constructors.
     */
    public Article() {
        super();
    }

    /**
     * Forwards all metadata to ArticleMeta and keeps only the ad here; the comments argument also
     * goes to the superclass and is not copied into the comment list.
     */
    public Article(String id, String summary, String text, long sortTime,
                   long createTime, String likeImage, String unlikeImage, String videoId,
                   String refUrl, int type, String draftId, int likeCount, int unlikeCount,
                   int commentCount, int shareCount, int refreshTime, int expiry,
                   int visible, int hated, String feedImage, int controled,
                   int tradeType, SellItem item, UserInfo user,
                   int draftVersion, String coveragePic, String shareTitle, Ad ad,
                   int retCode, ArticleCreatorInfo creatorInfo,
                   CommentBvos comments, String topicId, String shareMsg, String brokerUid,
                   long pubTime, long expireTime, long shareTime, long hotTime,
                   int readCount, int chatItemWidth, int chatItemHeight, List<UserInfo> userList,
                   int readTimePerFloor, List<String> tagNames, int rewardCount, int groupOriginType,
                   int sourceFlag, ArticleGrabRule grabRule, boolean isGrab, String shareUrl,
                   String sourcePic, String enclosureId, long startTime, long endTime,
                   int contentType, int displayType, int status, int level, String sourceUrl,
                   List<Integer> tagIds, int sortType, String shareImage, String zhiSuggest,
                   List<VideoBvo> videos) {
        // Argument order must match the ArticleMeta constructor exactly; ad is not among these
        // arguments and is stored locally instead.
        super(id, summary, text, sortTime, createTime, likeImage, unlikeImage, videoId, refUrl,
                type, draftId, likeCount, unlikeCount, commentCount, shareCount,
                refreshTime, expiry, visible, hated, feedImage, controled, tradeType, item, user,
                draftVersion, coveragePic, shareTitle, retCode, creatorInfo, comments,
                topicId, shareMsg, brokerUid, pubTime, expireTime, shareTime, hotTime,
                readCount, chatItemWidth, chatItemHeight, userList, readTimePerFloor, tagNames,
                rewardCount, groupOriginType, sourceFlag, grabRule, isGrab, shareUrl, sourcePic,
                enclosureId, startTime, endTime, contentType, displayType, status, level,
                sourceUrl, tagIds, sortType, shareImage, zhiSuggest, videos);
        // An empty list instead of null lets getComment() be iterated straight after construction.
        this.comment = new ArrayList<ArticleComment>(0);
        this.ad = ad;
    }

    /**
     * Extended form that also carries like, grouping, recommendation, grab and link data, plus the
     * used comment id and source image id.
     */
    public Article(String id, String summary, String text, long sortTime,
                   long createTime, String likeImage, String unlikeImage, String videoId,
                   String refUrl, int type, String draftId, int likeCount, int unlikeCount,
                   int commentCount, int shareCount, int refreshTime, int expiry,
                   int visible, int hated, String feedImage, int controled,
                   int tradeType, SellItem item, UserInfo user,
                   int draftVersion, String coveragePic, String shareTitle, Ad ad,
                   int retCode, ArticleCreatorInfo creatorInfo,
                   CommentBvos comments, String topicId, String shareMsg, String brokerUid,
                   long pubTime, long expireTime, long shareTime, long hotTime,
                   int readCount, int chatItemWidth, int chatItemHeight, List<UserInfo> userList,
                   int readTimePerFloor, List<String> tagNames, int rewardCount, int groupOriginType,
                   int sourceFlag, ArticleGrabRule grabRule, boolean isGrab, String shareUrl,
                   String sourcePic, String enclosureId, long startTime, long endTime,
                   boolean showLikes, boolean showComments, List<AgreeUser> likeUsers,
                   int contentType, int displayType, int status, int level, String sourceUrl,
                   List<Integer> tagIds, int sortType, ArticleBvo.SecondHand secondHand,
                   String shareImage, int groupType, String zhiSuggest, ArticleUrl articleUrl,
                   String groupId, String originalGroupId, List<ArticleRecommend> recommends,
                   List<MixFeedItemBvo> mixFeedItems, List<GrabWinnerFloorMeta> winnerFloors,
                   GrabShareMeta grabShare, SubjectArticleInfo subjectInfo, String grabSummary,
                   SocialShare socialShare, String lang, ItemLink itemLink,
                   Map<String, String> data, int displayCount, String intro, long updateTime,
                   String usedCommentId, List<VideoBvo> videos, String sourceImageId) {
        // Compared with the shorter constructor, this call adds showLikes, showComments, likeUsers
        // and the grouping and grab arguments; secondHand, socialShare, itemLink, data,
        // usedCommentId and sourceImageId are kept out of it and set below.
        super(id, summary, text, sortTime, createTime, likeImage, unlikeImage, videoId, refUrl,
                type, draftId, likeCount, unlikeCount, commentCount, shareCount,
                refreshTime, expiry, visible, hated, feedImage, controled, tradeType, item, user,
                draftVersion, coveragePic, shareTitle, retCode, creatorInfo, comments,
                topicId, shareMsg, brokerUid, pubTime, expireTime, shareTime, hotTime,
                readCount, chatItemWidth, chatItemHeight, userList, readTimePerFloor, tagNames,
                rewardCount, groupOriginType, sourceFlag, grabRule, isGrab, shareUrl, sourcePic,
                enclosureId, startTime, endTime, showLikes, showComments, likeUsers,
                contentType, displayType, status, level, sourceUrl, tagIds, sortType, shareImage,
                groupType, zhiSuggest, articleUrl, groupId, originalGroupId, recommends,
                mixFeedItems, winnerFloors, grabShare, subjectInfo, grabSummary, lang,
                displayCount, intro, updateTime, videos);
        this.comment = new ArrayList<ArticleComment>(0);
        this.ad = ad;
        this.secondHand = secondHand;
        this.socialShare = socialShare;
        this.itemLink = itemLink;
        this.data = data;
        this.usedCommentId = usedCommentId;
        // sourceImageId is not declared in this class, so this writes the field inherited from
        // ArticleMeta.
        this.sourceImageId = sourceImageId;
    }

    /**
     * -1 signals that there is no second-hand info; otherwise the price comes from secondHand.
     */
    public double getSalePrice() {
        if (this.secondHand == null) {
            return -1;
        }
        return this.secondHand.getSalePrice();
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public Map<String, User> getUsers() {
        return users;
    }

    public void setUsers(Map<String, User> users) {
        this.users = users;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public List<RelatedArticleList> getRelated() {
        return related;
    }

    public void setRelated(List<RelatedArticleList> related) {
        this.related = related;
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public void setUserStat(UserStat userStat) {
        this.userStat = userStat;
    }

    public UserStat getUserStat() {
        return userStat;
    }

    /**
     * Null after the no-argument constructor or after setComment(null).
     */
    public List<ArticleComment> getComment() {
        return comment;
    }

    /**
     * Looks up the image whose id ArticleMeta reports through getImageId().
     */
    public ImageInfo getMainImageInfo() {
        return getImageInfo(getImageId());
    }

    /**
     * Returns null when the id is null, when content is not loaded, when content has no image map,
     * or when the map has no entry for the id.
     */
    public ImageInfo getImageInfo(String imageId) {
        if (imageId != null && this.content != null) {
            HashMap<String, ImageInfo> images = this.content.getImages();
            return images != null ? images.get(imageId) : null;
        }
        return null;
    }

    /**
     * Only content, stat, note, comment, userStat and ad are considered, and each one is
     * overwritten only when the other article has it. For example, if a brings content but no
     * stat, content is replaced and the old stat is kept. Other fields, including everything held
     * by ArticleMeta, are left as they are. a must not be null because its id is logged first.
     */
    public void merger(Article a) {
        Logger.d("Article", "merger article " + a.getId());
        if (a.getContent() != null) {
            this.content = a.getContent();
        }
        if (a.getStat() != null) {
            this.stat = a.getStat();
        }
        if (a.getNote() != null) {
            this.note = a.getNote();
        }
        if (a.getComment() != null) {
            this.comment = a.getComment();
        }
        if (a.getUserStat() != null) {
            // An existing userStat is combined in place through meger rather than replaced; only
            // when this article has none is the incoming one adopted as is.
            if (this.userStat == null)
                setUserStat(a.getUserStat());
            else
                this.userStat.meger(a.getUserStat());
        }
        if (a.getAd() != null) {
            this.ad = a.getAd();
        }
    }

    public void setComment(List<ArticleComment> comment) {
        this.comment = comment;
    }

    public void setContent(ArticleContent content) {
        this.content = content;
    }

    public void setStat(ArticleStat stat) {
        this.stat = stat;
    }

    public void setNote(ArticleNote note) {
        this.note = note;
    }

    /**
     * Reads 0 while stats have not been loaded.
     */
    public int getLikeCount() {
        return stat == null ? 0 : stat.getLikeCount();
    }

    public ArticleContent getContent() {
        return content;
    }

    public ArticleStat getStat() {
        return stat;
    }

    public ArticleNote getNote() {
        return note;
    }

    /**
     * True when content is absent or when content reports itself empty.
     */
    public boolean isContentEmpty() {
        return getContent() == null || getContent().isEmpty();
    }

    public boolean isClientContribItem() {
        return isClientContribItem;
    }

    public void setClientContribItem(boolean isClientContribItem) {
        this.isClientContribItem = isClientContribItem;
    }

    public ArticleBvo.SecondHand getSecondHand() {
        return secondHand;
    }

    public void setSecondHand(ArticleBvo.SecondHand secondHand) {
        this.secondHand = secondHand;
    }

    public SocialShare getSocialShare() {
        return socialShare;
    }

    public void setSocialShare(SocialShare socialShare) {
        this.socialShare = socialShare;
    }

    public ItemLink getItemLink() {
        return itemLink;
    }

    public void setItemLink(ItemLink itemLink) {
        this.itemLink = itemLink;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    /**
     * True only when the data map exists and maps "dingClipMember" to the string "1"; any other
     * value, or a missing map, gives false.
     */
    public boolean isDingClipMember() {
        return getData() != null && StringUtils.equals(getData().get("dingClipMember"), "1");
    }

    /**
     * Null when there is no data map or no "dingClip" entry.
     */
    public String getDingClip() {
        return getData() != null ? getData().get("dingClip") : null;
    }

    /**
     * Creates the data map on first use. A value that StringUtils.isNotBlank rejects removes the
     * key, so getDingClip then returns null.
     */
    public void setDingClip(String pic) {
        if (getData() == null) {
            data = new HashMap<>();
        }
        if (StringUtils.isNotBlank(pic)) {
            data.put("dingClip", pic);
        } else {
            data.remove("dingClip");
        }
    }

    public String getUsedCommentId() {
        return usedCommentId;
    }

    public void setUsedCommentId(String usedCommentId) {
        this.usedCommentId = usedCommentId;
    }

    public int getHasRedPacket() {
        return hasRedPacket;
    }

    public void setHasRedPacket(int hasRedPacket) {
        this.hasRedPacket = hasRedPacket;
    }

    public List<AtUser> getAtUsers() {
        return atUsers;
    }

    public void setAtUsers(List<AtUser> atUsers) {
        this.atUsers = atUsers;
    }

    public CommentPlaceholder getCommentPlaceholder() {
        return commentPlaceholder;
    }

    public void setCommentPlaceholder(CommentPlaceholder commentPlaceholder) {
        this.commentPlaceholder = commentPlaceholder;
    }

    public JobBvo getJobInfo() {
        return jobInfo;
    }

    public void setJobInfo(JobBvo jobInfo) {
        this.jobInfo = jobInfo;
    }

    public List<ArticleBvo.TitleTag> getTitleTags() {
		return titleTags;
	}

	public void setTitleTags(List<ArticleBvo.TitleTag> titleTags) {
		this.titleTags = titleTags;
	}

	public List<CommentSort> getCommentSortItems() {
        return commentSortItems;
    }

    public void setCommentSortItems(List<CommentSort> commentSortItems) {
        this.commentSortItems = commentSortItems;
    }

    /**
     * Plain holder; nothing in this class reads refreshStatus.
     */
    public int getRefreshStatus() {
        return refreshStatus;
    }

    public void setRefreshStatus(int refreshStatus) {
        this.refreshStatus = refreshStatus;
    }
}

/*
 * Carries one article's data as plain fields, each with a getter and setter that store and return
 * it unchanged, with no checks and no copying. Only three methods derive anything: isTradeClosed
 * tests the closed mark, and refreshClientStartTime and refreshClientEndTime turn the counts
 * remainSeconds and endSeconds into device-clock times kept in clientStartTime and clientEndTime.
 * Those two must run after the counts are set, because the setters of the counts do not touch the
 * derived times. Two nested Serializable types, SecondHand and TitleTag, hold a sale's price and
 * trade type and the article's title tags.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleGrabRule;
import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.model.meta.article.CommentPlaceholder;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.grab.GrabShareMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Implementing Serializable covers only this class: writing an instance with Java serialization
 * throws NotSerializableException when any non-null, non-transient field holds an object whose
 * class is not Serializable. No serialVersionUID is declared, so the runtime derives one from the
 * class's structure; adding, removing or retyping a field changes it, and forms written before the
 * change then fail to read back with InvalidClassException.
 */
public class ArticleBvo implements Serializable {

    /**
     * Two separate string ids; nothing in this class keeps id and itemId in step, so setting one
     * leaves the other as it was.
     */
    String id;
    String itemId;
    /**
     * On a fresh instance every int and long field is 0, every boolean false and every reference
     * null, so a 0 from a getter cannot tell an unset field from one set to 0.
     */
    int type;
    String content;
    VoSource source;
    long articleTime;
    long updateTime;
    String title;
    String url;
    String shareText;
    String imageId;
    /**
     * The int marks from showType to cat are only stored; no method here reads them, so what their
     * values mean rests with callers.
     */
    int showType;
    String cuttURL;
    int href;
    int share;
    int full;
    int cmtAble;
    int likeAble;
    int action;
    int cat;
    String entity;
    int pin;
    int pinType;
    SellItem sellItem;
    /**
     * creator and noteUser are separate UserInfo references; if the same object is set in both, a
     * change made through one shows in the other.
     */
    UserInfo creator;
    int direct;
    String orgUrl;
    String clipId;
    Ad ad;
    /**
     * The only int mark this class reads itself, through isTradeClosed.
     */
    int closed;
    ArticleCreatorInfo contact;
    CommentBvos cmts;
    String prefix;
    String cmtWords;
    String desc;
    /**
     * startTime and endTime are stored as given; the refresh methods neither read nor write them
     * and derive the client times from remainSeconds and endSeconds instead.
     */
    long startTime;
    long endTime;
    /**
     * Counts in seconds, as the multiplication by 1000 in the refresh methods treats them; besides
     * the current time they are the only inputs those methods take.
     */
    long remainSeconds;
    long endSeconds;
    int amount;
    int fee;
    int status;
    /**
     * Lists are held by reference: getWinners returns this same list and setWinners keeps the
     * caller's list, so a change made through either side shows in the other.
     */
    List<UserInfo> winners;
    int subscribed;
    List<String> imageIds;
    int read;
    int like;
    int commented;
    ArticleGrabRule rule;
    boolean win;
    String issueUrl;
    String canContribute;
    String contentShowType;
    /**
     * Milliseconds on the device clock once a refresh method has run; they stay 0 until a refresh
     * or setter writes them, and a later change to remainSeconds or endSeconds leaves them as they
     * were.
     */
    long clientStartTime;
    long clientEndTime;
    /**
     * Unlike the int marks above, these two are booleans, read through isStarred and isAgreed.
     */
    boolean starred;
    boolean agreed;
    List<AgreeUser> agreeUsers;
    int shared;
    int times;
    int requireShare;
    int extraTimes;
    String owner;
    /**
     * Holds boxed Integer values, so an element can be null, and unboxing such an element into an
     * int throws NullPointerException.
     */
    List<Integer> wins;
    int remainTimes;
    /**
     * The nested SecondHand type, qualified with ArticleBvo to mark it as this class's own; null
     * until set.
     */
    ArticleBvo.SecondHand secondHand;
    String shareTitle;
    int shareExtScore;
    String shareExtScoreText;
    ArticleUrl urls;
    String weiboShareText;
    String summary;
    List<ArticleRecommend> recommends;
    List<MixFeedItemBvo> newRecommends;
    List<GrabWinnerFloorMeta> bonus;
    GrabShareMeta shareInfo;
    SubjectArticleInfo subjectInfo;
    String address;
    SocialShare socialShare;
    String enrollUrl;
    ItemLink itemLink;
    /**
     * A string-to-string map kept by reference like the lists; this class reads none of its keys.
     */
    Map<String, String> data;
    int canEdit;
    String contentText;
    long editTime;
    String usedCommentId;
    List<VideoBvo> videos;
    String follow;
    List<RelatedArticleList> related;
    /**
     * Separate from SecondHand's own tradeType: setting one never changes the other, so a caller
     * that needs both in step must set both.
     */
    int tradeType;
    int rewarded;
    String fixImage;
    FixLink fixLink;
    int hasRedPacket;
    List<CategoryItemBean> categorys;
    int isAdvert;
    String areaName;
    String areaId;
    boolean deleted;
    List<AtUser> atUsers;
    CommentPlaceholder commentPlaceholder;
    JobBvo jobInfo;
    /**
     * Typed with the nested TitleTag subclass, so setTitleTags only accepts lists declared with
     * that subclass, not lists of the package's TitleTag.
     */
    List<ArticleBvo.TitleTag> titleTags;
    List<CommentSort> commentSortItems;
    int refreshStatus;
    String lbs;
    List<ImageInfo> images;
    ArticleStatBvo stat;
    String note;
    UserInfo noteUser;
    List<CommentBvo> comments;
    List<VoUserMe> users;
    String imgDim;
    String districtName;
    String districtId;
    String voteUrl;
    String clipName;
    String cpcTag;

    /**
     * This pair, like every plain getter and setter here, does no validation: null, empty or
     * duplicate ids are stored and returned as given.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public VoSource getSource() {
        return source;
    }

    public void setSource(VoSource source) {
        this.source = source;
    }

    public long getArticleTime() {
        return articleTime;
    }

    public void setArticleTime(long articleTime) {
        this.articleTime = articleTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getCuttURL() {
        return cuttURL;
    }

    public void setCuttURL(String cuttURL) {
        this.cuttURL = cuttURL;
    }

    public int getHref() {
        return href;
    }

    public void setHref(int href) {
        this.href = href;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getFull() {
        return full;
    }

    public void setFull(int full) {
        this.full = full;
    }

    public int getCmtAble() {
        return cmtAble;
    }

    public void setCmtAble(int cmtAble) {
        this.cmtAble = cmtAble;
    }

    public int getLikeAble() {
        return likeAble;
    }

    public void setLikeAble(int likeAble) {
        this.likeAble = likeAble;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getCat() {
        return cat;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public int getPin() {
        return pin;
    }

    public void setPin(int pin) {
        this.pin = pin;
    }

    public int getPinType() {
        return pinType;
    }

    public void setPinType(int pinType) {
        this.pinType = pinType;
    }

    public SellItem getSellItem() {
        return sellItem;
    }

    public void setSellItem(SellItem sellItem) {
        this.sellItem = sellItem;
    }

    public UserInfo getCreator() {
        return creator;
    }

    public void setCreator(UserInfo creator) {
        this.creator = creator;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public String getOrgUrl() {
        return orgUrl;
    }

    public void setOrgUrl(String orgUrl) {
        this.orgUrl = orgUrl;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public int getClosed() {
        return closed;
    }

    /**
     * Any int is accepted; to isTradeClosed only whether it is 0 matters.
     */
    public void setClosed(int closed) {
        this.closed = closed;
    }

    public ArticleCreatorInfo getContact() {
        return contact;
    }

    public void setContact(ArticleCreatorInfo contact) {
        this.contact = contact;
    }

    public CommentBvos getCmts() {
        return cmts;
    }

    public void setCmts(CommentBvos cmts) {
        this.cmts = cmts;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getCmtWords() {
        return cmtWords;
    }

    public void setCmtWords(String cmtWords) {
        this.cmtWords = cmtWords;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getRemainSeconds() {
        return remainSeconds;
    }

    /**
     * Does not recompute clientStartTime; call refreshClientStartTime afterwards, or the client
     * start keeps the time derived from the old count.
     */
    public void setRemainSeconds(long remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public long getEndSeconds() {
        return endSeconds;
    }

    /**
     * The same rule holds for the end: clientEndTime changes only when refreshClientEndTime runs
     * after this.
     */
    public void setEndSeconds(long endSeconds) {
        this.endSeconds = endSeconds;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<UserInfo> getWinners() {
        return winners;
    }

    public void setWinners(List<UserInfo> winners) {
        this.winners = winners;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    /**
     * Returns null rather than an empty list when never set, so callers iterating it must check
     * first.
     */
    public List<String> getImageIds() {
        return imageIds;
    }

    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getCommented() {
        return commented;
    }

    public void setCommented(int commented) {
        this.commented = commented;
    }

    public ArticleGrabRule getRule() {
        return rule;
    }

    public void setRule(ArticleGrabRule rule) {
        this.rule = rule;
    }

    public boolean isWin() {
        return win;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    public String getIssueUrl() {
        return issueUrl;
    }

    public void setIssueUrl(String issueUrl) {
        this.issueUrl = issueUrl;
    }

    public String getCanContribute() {
        return canContribute;
    }

    public void setCanContribute(String canContribute) {
        this.canContribute = canContribute;
    }

    public String getContentShowType() {
        return contentShowType;
    }

    public void setContentShowType(String contentShowType) {
        this.contentShowType = contentShowType;
    }

    public long getClientStartTime() {
        return clientStartTime;
    }

    /**
     * Overwrites the derived time directly; the next refreshClientStartTime replaces this value
     * with one computed from remainSeconds.
     */
    public void setClientStartTime(long clientStartTime) {
        this.clientStartTime = clientStartTime;
    }

    public long getClientEndTime() {
        return clientEndTime;
    }

    /**
     * Overwrites the end time directly; refreshClientEndTime later replaces it.
     */
    public void setClientEndTime(long clientEndTime) {
        this.clientEndTime = clientEndTime;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public List<AgreeUser> getAgreeUsers() {
        return agreeUsers;
    }

    public void setAgreeUsers(List<AgreeUser> agreeUsers) {
        this.agreeUsers = agreeUsers;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getRequireShare() {
        return requireShare;
    }

    public void setRequireShare(int requireShare) {
        this.requireShare = requireShare;
    }

    public int getExtraTimes() {
        return extraTimes;
    }

    public void setExtraTimes(int extraTimes) {
        this.extraTimes = extraTimes;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public List<Integer> getWins() {
        return wins;
    }

    public void setWins(List<Integer> wins) {
        this.wins = wins;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }

    /**
     * Returns null on a fresh instance, so reading getSecondHand().getSalePrice() needs a null
     * check first.
     */
    public ArticleBvo.SecondHand getSecondHand() {
        return secondHand;
    }

    public void setSecondHand(ArticleBvo.SecondHand secondHand) {
        this.secondHand = secondHand;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public int getShareExtScore() {
        return shareExtScore;
    }

    public void setShareExtScore(int shareExtScore) {
        this.shareExtScore = shareExtScore;
    }

    public String getShareExtScoreText() {
        return shareExtScoreText;
    }

    public void setShareExtScoreText(String shareExtScoreText) {
        this.shareExtScoreText = shareExtScoreText;
    }

    public ArticleUrl getUrls() {
        return urls;
    }

    public void setUrls(ArticleUrl urls) {
        this.urls = urls;
    }

    public String getWeiboShareText() {
        return weiboShareText;
    }

    public void setWeiboShareText(String weiboShareText) {
        this.weiboShareText = weiboShareText;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<ArticleRecommend> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<ArticleRecommend> recommends) {
        this.recommends = recommends;
    }

    /**
     * newRecommends and recommends are independent lists of different element types; nothing here
     * merges them or stops both from being set at once.
     */
    public List<MixFeedItemBvo> getNewRecommends() {
        return newRecommends;
    }

    public void setNewRecommends(List<MixFeedItemBvo> newRecommends) {
        this.newRecommends = newRecommends;
    }

    public List<GrabWinnerFloorMeta> getBonus() {
        return bonus;
    }

    public void setBonus(List<GrabWinnerFloorMeta> bonus) {
        this.bonus = bonus;
    }

    public GrabShareMeta getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(GrabShareMeta shareInfo) {
        this.shareInfo = shareInfo;
    }

    public SubjectArticleInfo getSubjectInfo() {
        return subjectInfo;
    }

    public void setSubjectInfo(SubjectArticleInfo subjectInfo) {
        this.subjectInfo = subjectInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public SocialShare getSocialShare() {
        return socialShare;
    }

    public void setSocialShare(SocialShare socialShare) {
        this.socialShare = socialShare;
    }

    public String getEnrollUrl() {
        return enrollUrl;
    }

    public void setEnrollUrl(String enrollUrl) {
        this.enrollUrl = enrollUrl;
    }

    public ItemLink getItemLink() {
        return itemLink;
    }

    public void setItemLink(ItemLink itemLink) {
        this.itemLink = itemLink;
    }

    /**
     * Returns the held map itself, or null when none was set; a put through it changes this
     * article.
     */
    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public int getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(int canEdit) {
        this.canEdit = canEdit;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public long getEditTime() {
        return editTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public String getUsedCommentId() {
        return usedCommentId;
    }

    public void setUsedCommentId(String usedCommentId) {
        this.usedCommentId = usedCommentId;
    }

    public List<VideoBvo> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoBvo> videos) {
        this.videos = videos;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public List<RelatedArticleList> getRelated() {
        return related;
    }

    public void setRelated(List<RelatedArticleList> related) {
        this.related = related;
    }

    public int getTradeType() {
        return tradeType;
    }

    /**
     * Takes any int; nothing checks it against TRADE_TYPE_SELL or TRADE_TYPE_BUY, which belong to
     * the nested class's own field.
     */
    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public int getRewarded() {
        return rewarded;
    }

    public void setRewarded(int rewarded) {
        this.rewarded = rewarded;
    }

    public String getFixImage() {
        return fixImage;
    }

    public void setFixImage(String fixImage) {
        this.fixImage = fixImage;
    }

    public FixLink getFixLink() {
        return fixLink;
    }

    public void setFixLink(FixLink fixLink) {
        this.fixLink = fixLink;
    }

    public int getHasRedPacket() {
        return hasRedPacket;
    }

    public void setHasRedPacket(int hasRedPacket) {
        this.hasRedPacket = hasRedPacket;
    }

    /**
     * Returns the held list or null, with no copy, like the other list getters.
     */
    public List<CategoryItemBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategoryItemBean> categorys) {
        this.categorys = categorys;
    }

    public int getIsAdvert() {
        return isAdvert;
    }

    public void setIsAdvert(int isAdvert) {
        this.isAdvert = isAdvert;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Has no effect on isTradeClosed, which looks only at closed.
     */
    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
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

    public int getRefreshStatus() {
        return refreshStatus;
    }

    public void setRefreshStatus(int refreshStatus) {
        this.refreshStatus = refreshStatus;
    }

    public String getLbs() {
        return lbs;
    }

    public void setLbs(String lbs) {
        this.lbs = lbs;
    }

    /**
     * images, imageIds and imageId are three separate fields; nothing here keeps the two lists the
     * same length or in the same order.
     */
    public List<ImageInfo> getImages() {
        return images;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
    }

    public ArticleStatBvo getStat() {
        return stat;
    }

    public void setStat(ArticleStatBvo stat) {
        this.stat = stat;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public UserInfo getNoteUser() {
        return noteUser;
    }

    public void setNoteUser(UserInfo noteUser) {
        this.noteUser = noteUser;
    }

    /**
     * cmts, a CommentBvos, and comments, a list of CommentBvo, are separate fields; setting one
     * does not fill the other.
     */
    public List<CommentBvo> getComments() {
        return comments;
    }

    public void setComments(List<CommentBvo> comments) {
        this.comments = comments;
    }

    public List<VoUserMe> getUsers() {
        return users;
    }

    public void setUsers(List<VoUserMe> users) {
        this.users = users;
    }

    /**
     * Stored as a plain string; this class does not parse it into numbers.
     */
    public String getImgDim() {
        return imgDim;
    }

    public void setImgDim(String imgDim) {
        this.imgDim = imgDim;
    }

    /** Whether the trade of this second-hand article is closed: the server's closed mark. */
    public boolean isTradeClosed() {
        // Reads closed on every call, so it follows setClosed at once: closed 1 or -1 gives true,
        // and the default 0 gives false.
        return closed != 0;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getVoteUrl() {
        return voteUrl;
    }

    public void setVoteUrl(String voteUrl) {
        this.voteUrl = voteUrl;
    }

    public String getClipName() {
        return clipName;
    }

    public void setClipName(String clipName) {
        this.clipName = clipName;
    }

    public String getCpcTag() {
        return cpcTag;
    }

    public void setCpcTag(String cpcTag) {
        this.cpcTag = cpcTag;
    }

    /** The start time on this device's clock: now plus the seconds the server said remain until the start. */
    public void refreshClientStartTime() {
        // With remainSeconds 90 and a current time of T ms, clientStartTime becomes T + 90000. A
        // count of 0, including one never set, gives the current time, and a negative count gives
        // a time in the past; the long product wraps only beyond about 9.2 quadrillion seconds.
        clientStartTime = System.currentTimeMillis() + remainSeconds * 1000L;
    }

    /** The end time on this device's clock: now plus the seconds the server said remain until the end. */
    public void refreshClientEndTime() {
        // Works like the start: with endSeconds 3600 at a current time of T ms, clientEndTime
        // becomes T + 3600000. Each call reads the clock afresh, so calling it twice moves the
        // result forward by the time between the calls.
        clientEndTime = System.currentTimeMillis() + endSeconds * 1000L;
    }

    /**
     * Must be Serializable because a Java-serialized ArticleBvo holding a non-null SecondHand
     * writes it too; being static, it keeps no link to an enclosing ArticleBvo.
     */
    public static class SecondHand implements Serializable {

        /**
         * A double, so a price such as 0.1 is kept as the nearest binary value, not exactly;
         * comparing or summing prices can show small rounding differences.
         */
        double salePrice;

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        /**
         * Only 1 and 2 are named; the default tradeType of 0 on a fresh SecondHand matches neither
         * constant.
         */
        public static final int TRADE_TYPE_SELL = 1;

        public static final int TRADE_TYPE_BUY = 2;

        /** Selling (TRADE_TYPE_SELL) or wanting to buy (TRADE_TYPE_BUY). */
        int tradeType;

        /**
         * Returns the raw int with no check, so a value such as 3 passes through as it was set.
         */
        public int getTradeType() {
            return tradeType;
        }

        public void setTradeType(int tradeType) {
            this.tradeType = tradeType;
        }

    }

    /**
     * Adds no members of its own; being static, an instance needs no enclosing ArticleBvo, and its
     * Serializable type lets it sit in the titleTags of a serialized ArticleBvo.
     */
    public static class TitleTag extends com.dormevio.zhiyue.android.api.model.meta.TitleTag implements Serializable {

    }
}

/*
 * Carries every server value of an article in protected fields that subclasses share, each with a
 * plain getter and setter. Two constructors fill it. The full one stores each argument into a
 * field chosen by position, which often differs from the parameter's name; the shorter one
 * forwards to it with fixed defaults for the values it lacks. Fields the constructor does not fill
 * keep Java defaults (null, 0, false) until a setter runs. getCmts and isTradeClosed derive their
 * results from other fields.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.ArticleRecommend;
import com.dormevio.zhiyue.android.api.model.meta.ArticleUrl;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.SellItem;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.grab.GrabShareMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import java.util.ArrayList;
import java.util.List;
import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;

import java.io.Serializable;

/**
 * What every article has: its ids, texts, counts, times, creator and links, as the server sends
 * them. Article adds its parsed content and the client-side state.
 */
public class ArticleMeta implements Serializable {
	/**
	 * Stored from the first argument as given; neither constructor checks it, so a null id passes
	 * through.
	 */
	protected String id;
	/**
	 * Filled from the originalGroupId argument, so the short constructor always leaves it null;
	 * setSummary is the only other way in shown here.
	 */
	protected String summary;
	/**
	 * Neither constructor writes it, so getText is null until setText is called.
	 */
	protected String text;
	/**
	 * Stays 0 after construction, because the sortTime argument goes to articleTime.
	 */
	protected long sortTime;
	/**
	 * Stays 0 after construction, because the createTime argument goes to updateTime.
	 */
	protected long createTime;
	/**
	 * likeImage, unlikeImage, videoId and refUrl all stay null after construction; their arguments
	 * fill url, shareText, sourceName and imageId.
	 */
	protected String likeImage;
	protected String unlikeImage;
	protected String videoId;
	protected String refUrl;
	protected int type;
	protected String draftId;
	/**
	 * Of the counts from here to hated, only shareCount is filled by the constructor; the others
	 * keep 0 until their setters run.
	 */
	protected int likeCount;
	protected int unlikeCount;
	protected int commentCount;
	protected int shareCount;
	protected int refreshTime;
	protected int expiry;
	protected int visible;
	protected int hated;
	protected String feedImage;
	protected int controled;
	protected int tradeType;
	protected SellItem item;
	/**
	 * getUser and getCreator both read this field, so setUser changes the creator as well.
	 */
	protected UserInfo user;
	protected int draftVersion;
	protected String coveragePic;
	protected String shareTitle;
	/**
	 * Stays 0 after construction; the retCode argument goes to closed, which isTradeClosed reads.
	 */
	protected int retCode;
	/**
	 * Kept apart from contact: the constructor's creatorInfo argument fills contact, so this field
	 * stays null until setCreatorInfo.
	 */
	protected ArticleCreatorInfo creatorInfo;
	/**
	 * While cmts is null, getCmts builds its list from the items of these comments.
	 */
	protected CommentBvos comments;
	protected String topicId;
	protected String shareMsg;
	protected String brokerUid;
	protected long pubTime;
	protected long expireTime;
	protected long shareTime;
	protected long hotTime;
	/**
	 * readCount, chatItemWidth and chatItemHeight stay 0 after construction; their arguments fill
	 * amount, fee and status.
	 */
	protected int readCount;
	protected int chatItemWidth;
	protected int chatItemHeight;
	protected List<UserInfo> userList;
	protected int readTimePerFloor;
	/**
	 * Stays null after construction; the tagNames argument fills imageIds.
	 */
	protected List<String> tagNames;
	protected int rewardCount;
	protected int groupOriginType;
	protected int sourceFlag;
	protected ArticleGrabRule grabRule;
	/**
	 * Stays false after construction; the isGrab argument fills win.
	 */
	protected boolean isGrab;
	protected String shareUrl;
	protected String sourcePic;
	protected String enclosureId;
	protected long startTime;
	protected long endTime;
	protected int contentType;
	protected int displayType;
	protected int status;
	protected int level;
	protected String sourceUrl;
	protected List<Integer> tagIds;
	protected int sortType;
	protected String shareImage;
	/**
	 * Stays null after construction; the zhiSuggest argument fills shareExtScoreText.
	 */
	protected String zhiSuggest;
	protected List<VideoBvo> videos;
	protected boolean showLikes;
	/**
	 * Stays false after construction, because its argument fills agreed; showLikes keeps its own
	 * argument.
	 */
	protected boolean showComments;
	protected List<AgreeUser> likeUsers;
	protected int groupType;
	protected ArticleUrl articleUrl;
	protected String groupId;
	protected String originalGroupId;
	protected List<ArticleRecommend> recommends;
	protected List<MixFeedItemBvo> mixFeedItems;
	protected List<GrabWinnerFloorMeta> winnerFloors;
	protected GrabShareMeta grabShare;
	protected SubjectArticleInfo subjectInfo;
	protected String grabSummary;
	protected String lang;
	protected int displayCount;
	protected String intro;
	protected long updateTime;
	protected int action;
	protected String address;
	protected List<AgreeUser> agreeUsers;
	protected int amount;
	protected String areaName;
	protected int canEdit;
	protected int cat;
	protected long clientEndTime;
	protected long clientStartTime;
	protected String clipId;
	protected int cmtAble;
	protected String cmtWords;
	/**
	 * Null means getCmts derives a list from comments; once this is set, getCmts returns it as it
	 * is.
	 */
	protected List<Object> cmts;
	protected String contentText;
	protected String desc;
	protected long editTime;
	protected int endSeconds;
	protected int fee;
	protected String fixImage;
	protected FixLink fixLink;
	protected int href;
	protected String imageId;
	protected List<String> imageIds;
	protected int isAdvert;
	protected String itemId;
	protected String lat;
	protected int likeAble;
	protected String lng;
	protected String memo;
	protected List<Object> newRecommends;
	protected String owner;
	protected String phone;
	protected int pin;
	protected int pinType;
	protected String prefix;
	protected int share;
	protected int shareExtScore;
	protected String shareExtScoreText;
	protected String shareText;
	protected int subscribed;
	protected String url;
	protected ArticleUrl urls;
	protected String weiboShareText;
	protected boolean agreed;
	protected boolean win;
	protected String areaId;
	protected List<CategoryItemBean> categorys;
	protected int deleted;
	protected String follow;
	protected int rewarded;
	protected String sourceImageId;
	protected long articleTime;
	protected ArticleCreatorInfo contact;
	/**
	 * Any non-zero value makes isTradeClosed true; the constructor fills it from the retCode
	 * argument.
	 */
	protected int closed;
	protected String enrollUrl;
	protected String sourceName;
	protected String title;

	public ArticleMeta() {
	}

	/**
	 * The parameters keep the names that Article passes on, but their values are what ArticleBuilder
	 * hands in at each place (the second is the item id, the third the title, then the article and
	 * update times, the url, ...): each is stored in the field that the getters of that value read.
	 * A value with no such field here keeps its parameter's field. This form is the full one with
	 * the later values left unset.
	 */
	public ArticleMeta(String id, String summary, String text, long sortTime, long createTime, String likeImage, String unlikeImage, String videoId, String refUrl, int type, String draftId, int likeCount, int unlikeCount, int commentCount, int shareCount, int refreshTime, int expiry, int visible, int hated, String feedImage, int controled, int tradeType, SellItem item, UserInfo user, int draftVersion, String coveragePic, String shareTitle, int retCode, ArticleCreatorInfo creatorInfo, CommentBvos comments, String topicId, String shareMsg, String brokerUid, long pubTime, long expireTime, long shareTime, long hotTime, int readCount, int chatItemWidth, int chatItemHeight, List<UserInfo> userList, int readTimePerFloor, List<String> tagNames, int rewardCount, int groupOriginType, int sourceFlag, ArticleGrabRule grabRule, boolean isGrab, String shareUrl, String sourcePic, String enclosureId, long startTime, long endTime, int contentType, int displayType, int status, int level, String sourceUrl, List<Integer> tagIds, int sortType, String shareImage, String zhiSuggest, List<VideoBvo> videos) {
		// Fills positions 54 to 79 of the full form with defaults: showLikes and showComments
		// false, likeUsers null, groupType 0, ten nulls from articleUrl through lang, displayCount
		// 0, intro null and updateTime 0; zhiSuggest and videos pass through. Through the full
		// form this leaves summary, urls, agreeUsers, address, enrollUrl, weiboShareText and
		// contentText null and canEdit, editTime and shareExtScore zero, while shareExtScoreText
		// receives zhiSuggest.
		this(id, summary, text, sortTime, createTime, likeImage, unlikeImage, videoId, refUrl, type, draftId, likeCount, unlikeCount, commentCount, shareCount, refreshTime, expiry, visible, hated, feedImage, controled, tradeType, item, user, draftVersion, coveragePic, shareTitle, retCode, creatorInfo, comments, topicId, shareMsg, brokerUid, pubTime, expireTime, shareTime, hotTime, readCount, chatItemWidth, chatItemHeight, userList, readTimePerFloor, tagNames, rewardCount, groupOriginType, sourceFlag, grabRule, isGrab, shareUrl, sourcePic, enclosureId, startTime, endTime,
				false, false, null, contentType, displayType, status, level, sourceUrl, tagIds, sortType, shareImage, 0, zhiSuggest,
				null, null, null, null, null, null, null, null, null, null, 0, null, 0L, videos);
	}

	public ArticleMeta(String id, String summary, String text, long sortTime, long createTime, String likeImage, String unlikeImage, String videoId, String refUrl, int type, String draftId, int likeCount, int unlikeCount, int commentCount, int shareCount, int refreshTime, int expiry, int visible, int hated, String feedImage, int controled, int tradeType, SellItem item, UserInfo user, int draftVersion, String coveragePic, String shareTitle, int retCode, ArticleCreatorInfo creatorInfo, CommentBvos comments, String topicId, String shareMsg, String brokerUid, long pubTime, long expireTime, long shareTime, long hotTime, int readCount, int chatItemWidth, int chatItemHeight, List<UserInfo> userList, int readTimePerFloor, List<String> tagNames, int rewardCount, int groupOriginType, int sourceFlag, ArticleGrabRule grabRule, boolean isGrab, String shareUrl, String sourcePic, String enclosureId, long startTime, long endTime, boolean showLikes, boolean showComments, List<AgreeUser> likeUsers, int contentType, int displayType, int status, int level, String sourceUrl, List<Integer> tagIds, int sortType, String shareImage, int groupType, String zhiSuggest, ArticleUrl articleUrl, String groupId, String originalGroupId, List<ArticleRecommend> recommends, List<MixFeedItemBvo> mixFeedItems, List<GrabWinnerFloorMeta> winnerFloors, GrabShareMeta grabShare, SubjectArticleInfo subjectInfo, String grabSummary, String lang, int displayCount, String intro, long updateTime, List<VideoBvo> videos) {
		// Worked example: building with ("a1", "i9", "Hello", ...) gives getId "a1", getItemId
		// "i9" and getTitle "Hello", while getSummary and getText stay null, because summary is
		// filled from originalGroupId and text from nothing.
		this.id = id;
		this.itemId = summary;
		this.title = text;
		// articleTime takes the fourth argument and updateTime the fifth, so getSortTime and
		// getCreateTime return 0; the updateTime argument goes to editTime further down.
		this.articleTime = sortTime;
		this.updateTime = createTime;
		// Arguments six to nine become url, shareText, sourceName and imageId.
		this.url = likeImage;
		this.shareText = unlikeImage;
		this.sourceName = videoId;
		this.imageId = refUrl;
		this.draftId = draftId;
		// Arguments twelve to nineteen fill type, href, share, shareCount, cmtAble, likeAble,
		// action and cat; only shareCount keeps its own name, so a likeCount of 5 comes back from
		// getType, not getLikeCount.
		this.type = likeCount;
		this.href = unlikeCount;
		this.share = commentCount;
		this.shareCount = shareCount;
		this.cmtAble = refreshTime;
		this.likeAble = expiry;
		this.action = visible;
		this.cat = hated;
		this.feedImage = feedImage;
		// The controled and tradeType arguments go to pin and pinType, so getControled and
		// getTradeType return 0.
		this.pin = controled;
		this.pinType = tradeType;
		this.item = item;
		this.user = user;
		this.draftVersion = draftVersion;
		this.coveragePic = coveragePic;
		// Arguments twenty-seven and twenty-eight become clipId and closed, so isTradeClosed
		// follows the value passed as retCode; getShareTitle reads the shareImage argument
		// instead.
		this.clipId = shareTitle;
		this.closed = retCode;
		// The creatorInfo argument goes to contact, so getContact returns it and getCreatorInfo
		// stays null.
		this.contact = creatorInfo;
		this.comments = comments;
		// The topicId, shareMsg and brokerUid arguments become prefix, cmtWords and desc.
		this.prefix = topicId;
		this.cmtWords = shareMsg;
		this.desc = brokerUid;
		// pubTime and expireTime go to startTime and endTime, while the startTime and endTime
		// arguments go to clientStartTime and clientEndTime; for example, pubTime 100 and
		// startTime 200 give getStartTime 100 and getClientStartTime 200.
		this.startTime = pubTime;
		this.endTime = expireTime;
		this.shareTime = shareTime;
		this.hotTime = hotTime;
		// The readCount, chatItemWidth and chatItemHeight arguments become amount, fee and status.
		this.amount = readCount;
		this.fee = chatItemWidth;
		this.status = chatItemHeight;
		this.userList = userList;
		// readTimePerFloor goes to subscribed and tagNames to imageIds, so getImageIds returns the
		// list passed as tagNames and getTagNames stays null.
		this.subscribed = readTimePerFloor;
		this.imageIds = tagNames;
		this.rewardCount = rewardCount;
		this.groupOriginType = groupOriginType;
		this.sourceFlag = sourceFlag;
		this.grabRule = grabRule;
		// isGrab goes to win: isWin reports it and isGrab stays false.
		this.win = isGrab;
		this.shareUrl = shareUrl;
		this.sourcePic = sourcePic;
		this.enclosureId = enclosureId;
		this.clientStartTime = startTime;
		this.clientEndTime = endTime;
		this.showLikes = showLikes;
		// showComments goes to agreed and likeUsers to agreeUsers, so isShowComments stays false
		// and getLikeUsers stays null.
		this.agreed = showComments;
		this.agreeUsers = likeUsers;
		this.contentType = contentType;
		this.displayType = displayType;
		this.level = level;
		// sourceUrl becomes owner; getSourceUrl stays null.
		this.owner = sourceUrl;
		this.tagIds = tagIds;
		this.sortType = sortType;
		// The shareImage argument fills shareTitle, leaving getShareImage null.
		this.shareTitle = shareImage;
		// groupType, zhiSuggest, articleUrl and groupId become shareExtScore, shareExtScoreText,
		// urls and weiboShareText.
		this.shareExtScore = groupType;
		this.shareExtScoreText = zhiSuggest;
		this.urls = articleUrl;
		this.weiboShareText = groupId;
		// summary takes argument sixty-nine (originalGroupId); the second argument was already
		// stored as itemId.
		this.summary = originalGroupId;
		this.recommends = recommends;
		this.mixFeedItems = mixFeedItems;
		this.winnerFloors = winnerFloors;
		this.grabShare = grabShare;
		this.subjectInfo = subjectInfo;
		// grabSummary, lang, displayCount, intro and updateTime become address, enrollUrl,
		// canEdit, contentText and editTime.
		this.address = grabSummary;
		this.enrollUrl = lang;
		this.canEdit = displayCount;
		this.contentText = intro;
		this.editTime = updateTime;
		this.videos = videos;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Null after the short constructor, since that form passes null for originalGroupId.
	 */
	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public long getSortTime() {
		return sortTime;
	}

	public void setSortTime(long sortTime) {
		this.sortTime = sortTime;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getLikeImage() {
		return likeImage;
	}

	public void setLikeImage(String likeImage) {
		this.likeImage = likeImage;
	}

	public String getUnlikeImage() {
		return unlikeImage;
	}

	public void setUnlikeImage(String unlikeImage) {
		this.unlikeImage = unlikeImage;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getRefUrl() {
		return refUrl;
	}

	public void setRefUrl(String refUrl) {
		this.refUrl = refUrl;
	}

	/**
	 * After construction this holds argument twelve (named likeCount).
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDraftId() {
		return draftId;
	}

	public void setDraftId(String draftId) {
		this.draftId = draftId;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getUnlikeCount() {
		return unlikeCount;
	}

	public void setUnlikeCount(int unlikeCount) {
		this.unlikeCount = unlikeCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getShareCount() {
		return shareCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public int getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(int refreshTime) {
		this.refreshTime = refreshTime;
	}

	public int getExpiry() {
		return expiry;
	}

	public void setExpiry(int expiry) {
		this.expiry = expiry;
	}

	public int getVisible() {
		return visible;
	}

	public void setVisible(int visible) {
		this.visible = visible;
	}

	public int getHated() {
		return hated;
	}

	public void setHated(int hated) {
		this.hated = hated;
	}

	public String getFeedImage() {
		return feedImage;
	}

	public void setFeedImage(String feedImage) {
		this.feedImage = feedImage;
	}

	public int getControled() {
		return controled;
	}

	public void setControled(int controled) {
		this.controled = controled;
	}

	public int getTradeType() {
		return tradeType;
	}

	public void setTradeType(int tradeType) {
		this.tradeType = tradeType;
	}

	public SellItem getItem() {
		return item;
	}

	public void setItem(SellItem item) {
		this.item = item;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public int getDraftVersion() {
		return draftVersion;
	}

	public void setDraftVersion(int draftVersion) {
		this.draftVersion = draftVersion;
	}

	public String getCoveragePic() {
		return coveragePic;
	}

	public void setCoveragePic(String coveragePic) {
		this.coveragePic = coveragePic;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public ArticleCreatorInfo getCreatorInfo() {
		return creatorInfo;
	}

	public void setCreatorInfo(ArticleCreatorInfo creatorInfo) {
		this.creatorInfo = creatorInfo;
	}

	public CommentBvos getComments() {
		return comments;
	}

	public void setComments(CommentBvos comments) {
		this.comments = comments;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getShareMsg() {
		return shareMsg;
	}

	public void setShareMsg(String shareMsg) {
		this.shareMsg = shareMsg;
	}

	public String getBrokerUid() {
		return brokerUid;
	}

	public void setBrokerUid(String brokerUid) {
		this.brokerUid = brokerUid;
	}

	public long getPubTime() {
		return pubTime;
	}

	public void setPubTime(long pubTime) {
		this.pubTime = pubTime;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public long getShareTime() {
		return shareTime;
	}

	public void setShareTime(long shareTime) {
		this.shareTime = shareTime;
	}

	public long getHotTime() {
		return hotTime;
	}

	public void setHotTime(long hotTime) {
		this.hotTime = hotTime;
	}

	public int getReadCount() {
		return readCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public int getChatItemWidth() {
		return chatItemWidth;
	}

	public void setChatItemWidth(int chatItemWidth) {
		this.chatItemWidth = chatItemWidth;
	}

	public int getChatItemHeight() {
		return chatItemHeight;
	}

	public void setChatItemHeight(int chatItemHeight) {
		this.chatItemHeight = chatItemHeight;
	}

	public List<UserInfo> getUserList() {
		return userList;
	}

	public void setUserList(List<UserInfo> userList) {
		this.userList = userList;
	}

	public int getReadTimePerFloor() {
		return readTimePerFloor;
	}

	public void setReadTimePerFloor(int readTimePerFloor) {
		this.readTimePerFloor = readTimePerFloor;
	}

	public List<String> getTagNames() {
		return tagNames;
	}

	public void setTagNames(List<String> tagNames) {
		this.tagNames = tagNames;
	}

	public int getRewardCount() {
		return rewardCount;
	}

	public void setRewardCount(int rewardCount) {
		this.rewardCount = rewardCount;
	}

	public int getGroupOriginType() {
		return groupOriginType;
	}

	public void setGroupOriginType(int groupOriginType) {
		this.groupOriginType = groupOriginType;
	}

	public int getSourceFlag() {
		return sourceFlag;
	}

	public void setSourceFlag(int sourceFlag) {
		this.sourceFlag = sourceFlag;
	}

	public ArticleGrabRule getGrabRule() {
		return grabRule;
	}

	public void setGrabRule(ArticleGrabRule grabRule) {
		this.grabRule = grabRule;
	}

	public boolean isGrab() {
		return isGrab;
	}

	public void setGrab(boolean isGrab) {
		this.isGrab = isGrab;
	}

	public String getShareUrl() {
		return url;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getSourcePic() {
		return sourcePic;
	}

	public void setSourcePic(String sourcePic) {
		this.sourcePic = sourcePic;
	}

	public String getEnclosureId() {
		return enclosureId;
	}

	public void setEnclosureId(String enclosureId) {
		this.enclosureId = enclosureId;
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

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public int getDisplayType() {
		return displayType;
	}

	public void setDisplayType(int displayType) {
		this.displayType = displayType;
	}

	/**
	 * After construction this holds argument forty (named chatItemHeight).
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public List<Integer> getTagIds() {
		return tagIds;
	}

	public void setTagIds(List<Integer> tagIds) {
		this.tagIds = tagIds;
	}

	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public String getShareImage() {
		return shareImage;
	}

	public void setShareImage(String shareImage) {
		this.shareImage = shareImage;
	}

	public String getZhiSuggest() {
		return zhiSuggest;
	}

	public void setZhiSuggest(String zhiSuggest) {
		this.zhiSuggest = zhiSuggest;
	}

	public List<VideoBvo> getVideos() {
		return videos;
	}

	public void setVideos(List<VideoBvo> videos) {
		this.videos = videos;
	}

	public boolean isShowLikes() {
		return showLikes;
	}

	public void setShowLikes(boolean showLikes) {
		this.showLikes = showLikes;
	}

	public boolean isShowComments() {
		return showComments;
	}

	public void setShowComments(boolean showComments) {
		this.showComments = showComments;
	}

	public List<AgreeUser> getLikeUsers() {
		return likeUsers;
	}

	public void setLikeUsers(List<AgreeUser> likeUsers) {
		this.likeUsers = likeUsers;
	}

	public int getGroupType() {
		return groupType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public ArticleUrl getArticleUrl() {
		return articleUrl;
	}

	public void setArticleUrl(ArticleUrl articleUrl) {
		this.articleUrl = articleUrl;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getOriginalGroupId() {
		return originalGroupId;
	}

	public void setOriginalGroupId(String originalGroupId) {
		this.originalGroupId = originalGroupId;
	}

	public List<ArticleRecommend> getRecommends() {
		return recommends;
	}

	public void setRecommends(List<ArticleRecommend> recommends) {
		this.recommends = recommends;
	}

	public List<MixFeedItemBvo> getMixFeedItems() {
		return mixFeedItems;
	}

	public void setMixFeedItems(List<MixFeedItemBvo> mixFeedItems) {
		this.mixFeedItems = mixFeedItems;
	}

	public List<GrabWinnerFloorMeta> getWinnerFloors() {
		return winnerFloors;
	}

	public void setWinnerFloors(List<GrabWinnerFloorMeta> winnerFloors) {
		this.winnerFloors = winnerFloors;
	}

	public GrabShareMeta getGrabShare() {
		return grabShare;
	}

	public void setGrabShare(GrabShareMeta grabShare) {
		this.grabShare = grabShare;
	}

	public SubjectArticleInfo getSubjectInfo() {
		return subjectInfo;
	}

	public void setSubjectInfo(SubjectArticleInfo subjectInfo) {
		this.subjectInfo = subjectInfo;
	}

	public String getGrabSummary() {
		return grabSummary;
	}

	public void setGrabSummary(String grabSummary) {
		this.grabSummary = grabSummary;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public int getDisplayCount() {
		return displayCount;
	}

	public void setDisplayCount(int displayCount) {
		this.displayCount = displayCount;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * After construction this holds argument eighteen (named visible).
	 */
	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	/**
	 * After construction this holds argument seventy-five (named grabSummary); null from the short
	 * form.
	 */
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * After construction this holds argument fifty-six (named likeUsers); null from the short
	 * form.
	 */
	public List<AgreeUser> getAgreeUsers() {
		return agreeUsers;
	}

	public void setAgreeUsers(List<AgreeUser> agreeUsers) {
		this.agreeUsers = agreeUsers;
	}

	/**
	 * After construction this holds argument thirty-eight (named readCount).
	 */
	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	/**
	 * After construction this holds argument seventy-seven (named displayCount); 0 from the short
	 * form.
	 */
	public int getCanEdit() {
		return canEdit;
	}

	public void setCanEdit(int canEdit) {
		this.canEdit = canEdit;
	}

	/**
	 * After construction this holds argument nineteen (named hated).
	 */
	public int getCat() {
		return cat;
	}

	public void setCat(int cat) {
		this.cat = cat;
	}

	/**
	 * After construction this holds argument fifty-three (named endTime).
	 */
	public long getClientEndTime() {
		return clientEndTime;
	}

	public void setClientEndTime(long clientEndTime) {
		this.clientEndTime = clientEndTime;
	}

	/**
	 * After construction this holds argument fifty-two (named startTime).
	 */
	public long getClientStartTime() {
		return clientStartTime;
	}

	public void setClientStartTime(long clientStartTime) {
		this.clientStartTime = clientStartTime;
	}

	/**
	 * After construction this holds argument twenty-seven (named shareTitle).
	 */
	public String getClipId() {
		return clipId;
	}

	public void setClipId(String clipId) {
		this.clipId = clipId;
	}

	/**
	 * After construction this holds argument sixteen (named refreshTime).
	 */
	public int getCmtAble() {
		return cmtAble;
	}

	public void setCmtAble(int cmtAble) {
		this.cmtAble = cmtAble;
	}

	/**
	 * After construction this holds argument thirty-two (named shareMsg).
	 */
	public String getCmtWords() {
		return cmtWords;
	}

	public void setCmtWords(String cmtWords) {
		this.cmtWords = cmtWords;
	}

	/** The comments the article came with (the server's cmts, kept in comments when built). */
	public List<Object> getCmts() {
		// Each call while cmts is null builds a fresh list from comments and does not store it, so
		// edits to the returned list are lost on the next call; with null comments or null items
		// the result is null.
		if (cmts == null && comments != null && comments.getItems() != null) {
			// The result of ArticleBuilder.transform is copied into a new ArrayList, so adding to
			// the returned list changes neither comments nor cmts.
			return new ArrayList<Object>(ArticleBuilder.transform(comments.getItems()));
		}
		return cmts;
	}

	public void setCmts(List<Object> cmts) {
		this.cmts = cmts;
	}

	/**
	 * After construction this holds argument seventy-eight (named intro); null from the short
	 * form.
	 */
	public String getContentText() {
		return contentText;
	}

	public void setContentText(String contentText) {
		this.contentText = contentText;
	}

	/**
	 * After construction this holds argument thirty-three (named brokerUid).
	 */
	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * After construction this holds argument seventy-nine (named updateTime); 0 from the short
	 * form.
	 */
	public long getEditTime() {
		return editTime;
	}

	public void setEditTime(long editTime) {
		this.editTime = editTime;
	}

	public int getEndSeconds() {
		return endSeconds;
	}

	public void setEndSeconds(int endSeconds) {
		this.endSeconds = endSeconds;
	}

	/**
	 * After construction this holds argument thirty-nine (named chatItemWidth).
	 */
	public int getFee() {
		return fee;
	}

	public void setFee(int fee) {
		this.fee = fee;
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

	/**
	 * After construction this holds argument thirteen (named unlikeCount).
	 */
	public int getHref() {
		return href;
	}

	public void setHref(int href) {
		this.href = href;
	}

	/**
	 * After construction this holds argument nine (named refUrl).
	 */
	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	/**
	 * After construction this holds the list passed as tagNames; for example, tagNames ["x"] makes
	 * this return ["x"].
	 */
	public List<String> getImageIds() {
		return imageIds;
	}

	public void setImageIds(List<String> imageIds) {
		this.imageIds = imageIds;
	}

	public int getIsAdvert() {
		return isAdvert;
	}

	public void setIsAdvert(int isAdvert) {
		this.isAdvert = isAdvert;
	}

	/**
	 * After construction this holds argument two (named summary).
	 */
	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	/**
	 * After construction this holds argument seventeen (named expiry).
	 */
	public int getLikeAble() {
		return likeAble;
	}

	public void setLikeAble(int likeAble) {
		this.likeAble = likeAble;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public List<Object> getNewRecommends() {
		return newRecommends;
	}

	public void setNewRecommends(List<Object> newRecommends) {
		this.newRecommends = newRecommends;
	}

	/**
	 * After construction this holds argument sixty-one of the full form (named sourceUrl).
	 */
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * After construction this holds argument twenty-one (named controled).
	 */
	public int getPin() {
		return pin;
	}

	public void setPin(int pin) {
		this.pin = pin;
	}

	/**
	 * After construction this holds argument twenty-two (named tradeType).
	 */
	public int getPinType() {
		return pinType;
	}

	public void setPinType(int pinType) {
		this.pinType = pinType;
	}

	/**
	 * After construction this holds argument thirty-one (named topicId).
	 */
	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * After construction this holds argument fourteen (named commentCount).
	 */
	public int getShare() {
		return share;
	}

	public void setShare(int share) {
		this.share = share;
	}

	/**
	 * After construction this holds argument sixty-five (named groupType); 0 from the short form.
	 */
	public int getShareExtScore() {
		return shareExtScore;
	}

	public void setShareExtScore(int shareExtScore) {
		this.shareExtScore = shareExtScore;
	}

	/**
	 * After construction this holds the zhiSuggest argument, argument sixty-six of the full form
	 * and sixty-two of the short one.
	 */
	public String getShareExtScoreText() {
		return shareExtScoreText;
	}

	public void setShareExtScoreText(String shareExtScoreText) {
		this.shareExtScoreText = shareExtScoreText;
	}

	/**
	 * After construction this holds argument seven (named unlikeImage).
	 */
	public String getShareText() {
		return shareText;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	/**
	 * After construction this holds argument forty-two (named readTimePerFloor).
	 */
	public int getSubscribed() {
		return subscribed;
	}

	public void setSubscribed(int subscribed) {
		this.subscribed = subscribed;
	}

	/**
	 * After construction this holds argument six (named likeImage).
	 */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * After construction this holds argument sixty-seven (named articleUrl); null from the short
	 * form.
	 */
	public ArticleUrl getUrls() {
		return urls;
	}

	public void setUrls(ArticleUrl urls) {
		this.urls = urls;
	}

	/**
	 * After construction this holds argument sixty-eight (named groupId); null from the short
	 * form.
	 */
	public String getWeiboShareText() {
		return weiboShareText;
	}

	public void setWeiboShareText(String weiboShareText) {
		this.weiboShareText = weiboShareText;
	}

	/**
	 * After construction this holds argument fifty-five (named showComments); false from the short
	 * form.
	 */
	public boolean isAgreed() {
		return agreed;
	}

	public void setAgreed(boolean agreed) {
		this.agreed = agreed;
	}

	/**
	 * After construction this holds argument forty-eight (named isGrab).
	 */
	public boolean isWin() {
		return win;
	}

	public void setWin(boolean win) {
		this.win = win;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public List<CategoryItemBean> getCategorys() {
		return categorys;
	}

	public void setCategorys(List<CategoryItemBean> categorys) {
		this.categorys = categorys;
	}

	public int getDeleted() {
		return deleted;
	}

	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}

	public String getFollow() {
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

	public int getRewarded() {
		return rewarded;
	}

	public void setRewarded(int rewarded) {
		this.rewarded = rewarded;
	}

	public String getSourceImageId() {
		return sourceImageId;
	}

	public void setSourceImageId(String sourceImageId) {
		this.sourceImageId = sourceImageId;
	}

	/**
	 * After construction this holds argument four (named sortTime).
	 */
	public long getArticleTime() {
		return articleTime;
	}

	public void setArticleTime(long articleTime) {
		this.articleTime = articleTime;
	}

	/**
	 * After construction this holds argument twenty-nine (named creatorInfo).
	 */
	public ArticleCreatorInfo getContact() {
		return contact;
	}

	public void setContact(ArticleCreatorInfo contact) {
		this.contact = contact;
	}

	/**
	 * The user who wrote the article.
	 */
	public UserInfo getCreator() {
		// Reads the same field as getUser; no separate creator field exists.
		return user;
	}

	/**
	 * After construction this holds argument seventy-six (named lang); null from the short form.
	 */
	public String getEnrollUrl() {
		return enrollUrl;
	}

	public void setEnrollUrl(String enrollUrl) {
		this.enrollUrl = enrollUrl;
	}

	/**
	 * After construction this holds argument eight (named videoId).
	 */
	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	/**
	 * After construction this holds argument three (named text).
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Whether the trade of this second-hand article is closed: the server's closed mark.
	 */
	public boolean isTradeClosed() {
		// Any non-zero mark counts as closed: closed 1 or 2 gives true, and only 0 gives false.
		return closed != 0;
	}

	/**
	 * The server's closed mark of the article, as sent.
	 */
	public int getClosed() {
		return closed;
	}

	public void setClosed(int closed) {
		this.closed = closed;
	}
}

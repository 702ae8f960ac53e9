/*
 * Holds one comment on an article: its author, text, images, quote, video and reply data. The
 * short constructor fills the core fields, stores a null text as an empty string and splits the
 * images string on ";". The long constructor chains to it and then adds agree users, the reply
 * count and list, the parent id, the adoption flag, the reward and at-users. Neither constructor
 * sets the author's UserInfo; it is attached afterwards, for example by ArticleComments when a
 * user's id matches creater.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentQuoteBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class ArticleComment implements Serializable {

	String id;
	String creater;
	String userName;
	String userImageId;
	String text;
	long createTime;
	int type;
	long second;
	int source;
	int blocked;
    int hot;

    int userLevel;
    int pin;

    /**
     * likes is a count and liked is a separate int flag; the constructor copies both straight in.
     */
    int likes;
	int liked;
	String deliberateImage;
	/**
	 * Author details attached after construction; ArticleComments sets this when a user's id
	 * matches creater.
	 */
	UserInfo user;
	String floor;

	/**
	 * Image ids that the constructor splits out of one ";"-joined string; setImages replaces the
	 * array directly.
	 */
	String[] images;

	VideoBvo video;

	CommentQuoteBvo quote;
    List<AtUser> atUsers;

	List<AgreeUser> agreeUsers;

	private int replies;// 回复总数
	private String parentCommentId;// 所属评论的id
	private int beUsed;// 是否已被采纳 （0-未被采纳，1-被采纳）
	/**
	 * The reply list; the replies count beside it is a separate number that this class does not
	 * keep in step with the list's size.
	 */
	private List<CommentBvo> replys;
	Reward reward;

	public int getLikes() {
		return likes;
	}

	public void setLikes(int likes) {
		this.likes = likes;
	}

	public String getDeliberateImage() {
		return deliberateImage;
	}

	public void setDeliberateImage(String deliberateImage) {
		this.deliberateImage = deliberateImage;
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

	/**
	 * Leaves every field unset, so text can be null here, unlike after the argument constructors.
	 */
	public ArticleComment() {
	}

	public void setId(String id) {
		this.id = id;
	}

	public ArticleComment(String id, String creater, String userName, String userImageId,
	                      String text, int source, long createTime, int type,
	                      long second, int blocked, int pin, CommentQuoteBvo quote,
	                      String floor, String images, int userLevel, int likes, int liked, int hot,
	                      String deliberateImage, VideoBvo video) {
		this.id = id;
		this.creater = creater;
		this.userName = userName;
		this.userImageId = userImageId;
		this.text = text;
		// Null text is stored as "", so getText does not return null for a constructed comment
		// unless setText later passes null.
		if (text == null) {
			this.text = "";
		}
		this.createTime = createTime;
		this.type = type;
		this.second = second;
		this.source = source;
		this.blocked = blocked;
		this.pin = pin;
		this.quote = quote;
		this.floor = floor;
		// The images argument is one ";"-separated string; what an empty or null string yields is
		// up to StringUtils.split.
		this.images = StringUtils.split(images, ";");
		this.userLevel = userLevel;
		this.likes = likes;
		this.liked = liked;
		this.hot = hot;
		this.deliberateImage = deliberateImage;
		this.video = video;
	}

	public ArticleComment(String id, String creater, String userName, String userImageId,
	                      String text, int source, long createTime, int type,
	                      long second, int blocked, int pin, CommentQuoteBvo quote,
	                      String floor, String images, int userLevel, int likes, int liked, int hot,
	                      String deliberateImage, List<AgreeUser> agreeUsers, int replies,
	                      String parentCommentId, int beUsed, List<CommentBvo> replys,
	                      Reward reward, List<AtUser> atUsers, VideoBvo video) {
		// Chaining through this(...) first applies the null-text default and the image splitting
		// here too; only the extra reply, reward and at-user fields are set afterwards.
		this(id, creater, userName, userImageId, text, source, createTime, type, second, blocked,
				pin, quote, floor, images, userLevel, likes, liked, hot, deliberateImage, video);
		this.agreeUsers = agreeUsers;
		this.replies = replies;
		this.parentCommentId = parentCommentId;
		this.beUsed = beUsed;
		this.replys = replys;
		this.reward = reward;
        this.atUsers = atUsers;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public int getPin() {
		return pin;
	}

	public void setPin(int pin) {
		this.pin = pin;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public int getBlocked() {
		return blocked;
	}

	public void setBlocked(int blocked) {
		this.blocked = blocked;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserImageId(String userImageId) {
		this.userImageId = userImageId;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSecond(long second) {
		this.second = second;
	}

	public String getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserImageId() {
		return userImageId;
	}

	public String getText() {
		return text;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getSource() {
		return source;
	}

	public int getType() {
		return type;
	}

	public long getSecond() {
		return second;
	}

	public String[] getImages() {
		return images;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public CommentQuoteBvo getQuote() {
		return quote;
	}

	public void setQuote(CommentQuoteBvo quote) {
		this.quote = quote;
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

	/**
	 * True only for 1; 0 and any other value read as not adopted.
	 */
	public boolean isBeUsed() {
		return beUsed == 1;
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

}

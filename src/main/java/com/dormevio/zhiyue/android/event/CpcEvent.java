package com.dormevio.zhiyue.android.event;

/**
 * Posted when a paid (CPC) article is opened from a feed, so the ad click can be reported: the ad,
 * the article (item id and id), its clip and the user.
 */
public class CpcEvent {
	private String adId;
	private String itemId;
	private String articleId;
	private String clipId;
	private String userId;

	public CpcEvent(String adId, String itemId, String articleId, String clipId, String userId) {
		this.adId = adId;
		this.itemId = itemId;
		this.articleId = articleId;
		this.clipId = clipId;
		this.userId = userId;
	}

	public String getAdId() {
		return adId;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getClipId() {
		return clipId;
	}

	public String getItemId() {
		return itemId;
	}

	public String getUserId() {
		return userId;
	}
}

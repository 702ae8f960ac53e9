package com.dormevio.zhiyue.android.event;

/**
 * Event posted for cpc.
 */
public class CpcEvent {
	private String adId;
	private String articleId;
	private String clipId;
	private String itemId;
	private String userId;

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

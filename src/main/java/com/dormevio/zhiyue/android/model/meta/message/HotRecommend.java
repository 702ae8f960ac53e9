package com.dormevio.zhiyue.android.model.meta.message;

/**
 * The hot recommend, as the server sends it.
 */
public class HotRecommend implements java.io.Serializable {
	private String sendUserId;

	public String getSendUserId() {
		return sendUserId;
	}
}

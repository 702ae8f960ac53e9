package com.dormevio.zhiyue.android.model.meta.message;

/**
 * The friend article update msg, as the server sends it.
 */
public class FriendArticleUpdateMsg {
	private String updateDate;

	public String getUpdateDate() {
		return updateDate;
	}
}

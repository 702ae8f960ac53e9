package com.dormevio.zhiyue.android.model.meta.message;

/**
 * The friend article update msg, as the server sends it.
 */
public class FriendArticleUpdateMsg implements java.io.Serializable {
	private String updateDate;

	public String getUpdateDate() {
		return updateDate;
	}
}

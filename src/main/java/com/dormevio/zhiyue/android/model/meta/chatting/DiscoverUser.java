/*
 * Holds seven string fields about one user, each exposed only through a getter. No constructor or
 * setter writes them, so they stay null unless filled from outside these methods.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

/**
 * The discover user, as the server sends it.
 */
public class DiscoverUser implements java.io.Serializable {
	private String userId;
	private String addr;
	private String avatar;
	private String bigcityAreaName;
	private String content;
	private String name;
	private String title;

	public String getAddr() {
		return addr;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getBigcityAreaName() {
		return bigcityAreaName;
	}

	public String getContent() {
		return content;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getUserId() {
		return userId;
	}
}

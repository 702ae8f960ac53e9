package com.dormevio.zhiyue.android.feed;

public class UserInfoAdapter {
	private int source;

	public void setSource(int source) {
		this.source = source;
	}
}

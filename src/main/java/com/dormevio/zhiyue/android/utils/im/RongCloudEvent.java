package com.dormevio.zhiyue.android.utils.im;

public class RongCloudEvent {
	private String instance;

	public String getInstance() {
		return instance;
	}
}

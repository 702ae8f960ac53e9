package com.dormevio.zhiyue.android.model;

public class ZhiyueBundle {
	private String instance;

	public String getInstance() {
		return instance;
	}
}

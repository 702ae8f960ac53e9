package com.dormevio.zhiyue.android.utils;

public class TagSpinnerController {
	private String tagId;
	private String tagName;
	private boolean tagInfo;
	private boolean clickable;

	public String getTagId() {
		return tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public boolean hasTagInfo() {
		return tagInfo;
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}
}

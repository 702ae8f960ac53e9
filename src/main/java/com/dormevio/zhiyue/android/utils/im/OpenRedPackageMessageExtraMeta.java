package com.dormevio.zhiyue.android.utils.im;

public class OpenRedPackageMessageExtraMeta {
	private String sendUserName;

	public String getSendUserName() {
		return sendUserName;
	}
}

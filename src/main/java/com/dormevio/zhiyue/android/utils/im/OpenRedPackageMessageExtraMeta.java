package com.dormevio.zhiyue.android.utils.im;

/**
 * The extra of an opened red packet message: who sent the packet.
 */
public class OpenRedPackageMessageExtraMeta {
	private String sendUserName;

	public String getSendUserName() {
		return sendUserName;
	}
}

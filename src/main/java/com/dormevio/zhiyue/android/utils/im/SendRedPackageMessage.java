package com.dormevio.zhiyue.android.utils.im;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * A chat message of the app's own kind: a sent red packet. content is the text shown (or its JSON), extra
 * what the app adds to it.
 */
public class SendRedPackageMessage extends MessageContent {
	private String content;
	private String extra;

	/**
	 * A message from the user with the text shown and the JSON extra.
	 */
	public static SendRedPackageMessage obtain(UserInfo user, String content, String extra) {
		SendRedPackageMessage message = new SendRedPackageMessage();
		message.setUserInfo(user);
		message.setContent(content);
		message.setExtra(extra);
		return message;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}

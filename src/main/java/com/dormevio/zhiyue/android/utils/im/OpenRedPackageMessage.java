package com.dormevio.zhiyue.android.utils.im;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * A chat message of the app's own kind: an opened red packet. content is the text shown (or its JSON), extra
 * what the app adds to it.
 */
public class OpenRedPackageMessage extends MessageContent {
	private String content;
	private String extra;

	/**
	 * A message from the user with the text shown and the JSON extra.
	 */
	public static OpenRedPackageMessage obtain(UserInfo user, String content, String extra) {
		OpenRedPackageMessage message = new OpenRedPackageMessage();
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

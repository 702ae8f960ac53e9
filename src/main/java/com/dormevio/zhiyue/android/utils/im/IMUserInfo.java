/*
 * Keeps a chat user's id, name and avatar unchanged once built, given directly or copied from one
 * of three user metas, and toUserInfo turns them into the chat SDK's UserInfo.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.net.Uri;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import io.rong.imlib.model.UserInfo;

/**
 * How a user shows in chats: id, name and avatar.
 */
public class IMUserInfo {
	private final String userId;
	private final String name;
	private final String avatar;

	public IMUserInfo(String userId, String name, String avatar) {
		this.userId = userId;
		this.name = name;
		this.avatar = avatar;
	}

	public IMUserInfo(User user) {
		this(user.getId(), user.getName(), user.getAvatar());
	}

	public IMUserInfo(VoUserMe user) {
		this(user.getUserId(), user.getName(), user.getAvatar());
	}

	public IMUserInfo(UserBasicMeta user) {
		this(user.getUserId(), user.getName(), user.getAvatar());
	}

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	/**
	 * The chat SDK's form of the user.
	 */
	public UserInfo toUserInfo() {
		// A blank avatar becomes a null uri instead of being parsed, so a user with no picture
		// reaches the SDK without one.
		return new UserInfo(userId, name, StringUtils.isBlank(avatar) ? null : Uri.parse(avatar));
	}
}

/*
 * Holds the ChattingMessageManagers of only the most recently requested user, created on demand
 * from the shared upload, directory and api settings.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;

import java.util.HashMap;

public class ChattingMessageUserManager {

	final String audioDir;

	final String imgDir;

	final QiniuUploadManager qiniuUploadManager;

	ZhiyueApi zhiyueApi;

	final HashMap<String, ChattingMessageManagers> userManagers;

	public ChattingMessageUserManager(QiniuUploadManager qiniuUploadManager, String audioDir,
			String imgDir, ZhiyueApi zhiyueApi) {
		this.qiniuUploadManager = qiniuUploadManager;
		this.audioDir = audioDir;
		this.imgDir = imgDir;
		userManagers = new HashMap<String, ChattingMessageManagers>(1);
		this.zhiyueApi = zhiyueApi;
	}

	public ChattingMessageManagers getManagers(String userId) {
		if (userId == null) {
			return null;
		}

		ChattingMessageManagers ret = userManagers.get(userId);
		if (ret != null) {
			return ret;
		}

		// A new user id clears the map first, so switching users drops the previous user's cached
		// tasks and message managers; a null id returns null.
		userManagers.clear();
		ret = new ChattingMessageManagers(zhiyueApi, qiniuUploadManager,
				audioDir, imgDir, userId);
		userManagers.put(userId, ret);
		return ret;
	}

}

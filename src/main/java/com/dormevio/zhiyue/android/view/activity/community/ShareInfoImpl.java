package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

/**
 * Shared content of a user's profile: no detail or bitmap, status 1.
 */
public class ShareInfoImpl extends ShareInfo2 {

	public ShareInfoImpl(String title, String userId, String shareText, int imageIndex, String shareUrl,
			List<ImageInfo> images, String appName) {
		super("", title, userId, "", shareText, imageIndex, shareUrl, images, null, 1, "", null, appName);
	}

	/**
	 * The share text followed by the link, or the link with the app's name when there is no text.
	 */
	@Override
	public String getSmsContent() {
		String url = getShareUrl() == null ? "" : getShareUrl();
		if (StringUtils.isNotBlank(getShareText())) {
			return getShareText() + " " + url;
		}
		return url + " 来自" + getAppName();
	}
}

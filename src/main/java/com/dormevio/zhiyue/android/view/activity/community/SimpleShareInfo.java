package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

/**
 * Shared content with its own status, description and source, e.g. a coupon.
 */
public class SimpleShareInfo extends ShareInfo2 {

	public SimpleShareInfo(String detail, String title, String articleId, String shareText, int imageIndex,
			String shareUrl, List<ImageInfo> images, Bitmap bitmap, int status, String description, String source,
			String appName) {
		super(detail, title, articleId, "", shareText, imageIndex, shareUrl, images, bitmap, status, description,
				source, appName);
	}

	@Override
	public String getShareDescription() {
		return getDescription() != null ? getDescription() : "";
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

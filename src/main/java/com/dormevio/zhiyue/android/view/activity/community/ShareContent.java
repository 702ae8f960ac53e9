package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

/**
 * Shared content of a page (a service, a second-hand list): status 1, no description or source.
 */
public class ShareContent extends ShareInfo2 {

	public ShareContent(String detail, String title, String articleId, String articleItemId, String shareText,
			int imageIndex, String shareUrl, List<ImageInfo> images, Bitmap bitmap, String appName) {
		super(detail, title, articleId, articleItemId, shareText, imageIndex, shareUrl, images, bitmap, 1, "", null,
				appName);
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

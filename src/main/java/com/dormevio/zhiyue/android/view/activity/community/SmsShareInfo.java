/*
 * Share payload whose SMS content is the explicit sms text when that is not blank, and otherwise
 * the share URL followed by a suffix naming the app.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

public class SmsShareInfo extends ShareInfo2 {

	public SmsShareInfo(String detail, String title, String articleId, String articleItemId, String shareText, int imageIndex, String shareUrl, List<ImageInfo> imageList, Bitmap bitmap, String appName) {
		super(detail, title, articleId, articleItemId, shareText, imageIndex, shareUrl, imageList, bitmap, 1, "", null, appName);
	}
	
	public SmsShareInfo(String title, String articleId, String shareText, int imageIndex, String shareUrl, List<ImageInfo> imageList, String appName, String description, String sms) {
		// This constructor also passes articleId as the source, leaves the bitmap null and uses
		// status 1.
		super("", title, articleId, "", shareText, imageIndex, shareUrl, imageList, null, 1, description, articleId, appName, sms);
	}

	@Override
	public String getSmsContent() {
		if (StringUtils.isNotBlank(getSms())) {
			return getSms();
		}
		// getShareUrl returns null only for a null URL, so a blank URL still gets the app suffix.
		return getShareUrl() == null ? "" : (getShareUrl() + " 来自" + getAppName());
	}

	@Override
	public String getShareDescription() {
		return getDescription() != null ? getDescription() : "";
	}
	
}

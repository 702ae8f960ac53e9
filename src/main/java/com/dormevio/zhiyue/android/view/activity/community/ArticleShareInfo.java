/*
 * Share payload for articles: the SMS content is the plain share text, and the description stands
 * in for both the share description and the share text.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.List;

public class ArticleShareInfo extends ShareInfo2 {

	public ArticleShareInfo(String detail, String title, String articleId, String shareText, int imageIndex, String shareUrl, List<ImageInfo> imageList,
			Bitmap bitmap, int status, String description, String source, String shareAppName) {
		// The article item id is always passed as an empty string, so getArticleItemId returns
		// empty for articles.
		super(detail, title, articleId, "", shareText, imageIndex, shareUrl, imageList, bitmap, status, description, source, shareAppName);
	}
	
	@Override
	public String getSmsContent() {
		return getShareText();
	}

	@Override
	public String getShareDescription() {
		return getDescription() != null ? getDescription() : "";
	}

	@Override
	public String getShareTextOrEmpty() {
		return getDescription() != null ? getDescription() : "";
	}
	
}

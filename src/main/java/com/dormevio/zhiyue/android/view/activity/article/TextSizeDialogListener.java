/*
 * Ignores which and always applies the small size. The content views switch to SMALLER, the choice
 * is recorded as small, and the settings store FontSizeDialog.getFontSize(0).
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;
import android.webkit.WebSettings;

import com.dormevio.zhiyue.android.utils.CommonUtils;

// 字体大小设置
class TextSizeDialogListener implements android.content.DialogInterface.OnClickListener {

	private final ArticleActivityBase activity;

	TextSizeDialogListener(ArticleActivityBase activityBase) {
		activity = activityBase;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		FontSizeDialog.getFontSize(0);
		activity.contentViews.changeTextSize(WebSettings.TextSize.SMALLER);
		CommonUtils.ActivityUtils.recordFontSize(activity, "small");
		activity.zhiyueApplication.getSettings().setFontSize(FontSizeDialog.getFontSize(0));
	}
}

/*
 * Applies the step confirmed in the font size dialog to the page's text at once, then records the
 * step's script name and saves its WebSettings name in the settings.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.webkit.WebSettings;

import com.dormevio.zhiyue.android.utils.CommonUtils;

/**
 * Applies the confirmed text size to the article, records its script name and saves it.
 */
class FontSizeSelectListener implements FontSizeDialog.OnSelectListener {
	private final ArticleActivityBase activity;

	FontSizeSelectListener(ArticleActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int index) {
		String fontSize = FontSizeDialog.getFontSize(index);
		// Without content views, the size is still recorded and saved.
		if (activity.contentViews != null) {
			activity.contentViews.changeTextSize(WebSettings.TextSize.valueOf(fontSize));
		}
		CommonUtils.ActivityUtils.recordFontSize(activity, FontSizeDialog.getScript(index));
		activity.zhiyueApplication.getSettings().setFontSize(fontSize);
	}
}

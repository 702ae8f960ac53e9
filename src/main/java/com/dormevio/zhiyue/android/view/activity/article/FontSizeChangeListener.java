package com.dormevio.zhiyue.android.view.activity.article;

import android.webkit.WebSettings;

/**
 * Shows each step of the slider on the article at once; nothing is saved until confirmed.
 */
class FontSizeChangeListener implements FontSizeDialog.OnChangeListener {
	private final ArticleActivityBase activity;

	FontSizeChangeListener(ArticleActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(int index) {
		if (activity.contentViews != null) {
			activity.contentViews.changeTextSize(WebSettings.TextSize.valueOf(FontSizeDialog.getFontSize(index)));
		}
	}
}

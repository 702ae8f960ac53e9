package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

/**
 * Opens the article a link points to, telling the link's caller first.
 */
public class ArticleActionHelper extends ArticleOpener {

	public ArticleActionHelper(Activity activity, ActionCallback callback) {
		super(activity, callback);
	}
}

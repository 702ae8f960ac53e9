package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * The keyword feed's list: pulling or first showing asks the screen for the first page, reaching the
 * end asks for the next one.
 */
class KeyWordFeedLoader extends MixFeedListController {

	final KeyWordFeedActivity host;

	KeyWordFeedLoader(KeyWordFeedActivity host, Activity activity, LoadMoreListView lv, View headView,
			LoadFinishCallback callback, ItemClickListener binder) {
		super(activity, lv, headView, binder, callback);
		this.host = host;
	}
}

package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * The area feed's list: pulling or first showing asks the screen for the first page, reaching the
 * end asks for the next one.
 */
class FeedListAdapter extends MixFeedListController {

	final AreaKeyWordFeedActivity host;

	FeedListAdapter(AreaKeyWordFeedActivity host, Activity activity, LoadMoreListView lv, View headView,
			RetryCallback callback, ScrollCallback binder) {
		super(activity, lv, headView, binder, callback);
		this.host = host;
	}
}

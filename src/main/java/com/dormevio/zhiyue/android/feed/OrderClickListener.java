package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Paged list of the services the user collected: each row is the given layout, bound by the
 * binder, and the callback loads the next page.
 */
public class OrderClickListener<T> extends LoadMoreAdapter<T> {

	public OrderClickListener(Activity activity, int layoutRes, LoadMoreListView lv, View headView,
			GenericListController.ItemBinder binder, LoadMoreController.LoadMoreCallback callback) {
		super(activity, layoutRes, lv, headView, binder, callback);
	}
}

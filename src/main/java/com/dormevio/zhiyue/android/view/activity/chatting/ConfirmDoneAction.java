/*
 * LoadMoreController subclass whose only addition is making row holders; it keeps the activity so
 * it can create the activity's inner holder class.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * The browse-record list's controller: each row gets the screen's BrowseRecordViewHolder.
 */
class ConfirmDoneAction extends LoadMoreController<DiscoverUser> {
	final ProfileBrowseRecordsListActivity activity;

	ConfirmDoneAction(ProfileBrowseRecordsListActivity activity, Activity context, int layoutRes, LoadMoreListView listView,
			View headView, LoadMoreController.LoadMoreCallback loadCallback, GenericListController.ItemBinder binder,
			boolean disableLoadMoreBtn) {
		// The parent takes binder before loadCallback, the reverse of this constructor's order, so
		// they are swapped here.
		super(context, layoutRes, listView, headView, binder, loadCallback, disableLoadMoreBtn);
		this.activity = activity;
	}

	@Override
	public GenericListController.ViewHolder newViewHolder(View view) {
		// BrowseRecordViewHolder is an inner class of the activity, so it has to be created on
		// that activity instance.
		return activity.new BrowseRecordViewHolder(view);
	}
}

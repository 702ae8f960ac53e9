/*
 * Item binder for the browse-record list: it reads the holder stored in the row's tag and hands it
 * the whole data object.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * Binds a browse record into its row through the row's holder.
 */
class BrowseRecordsItemCallback implements GenericListController.ItemBinder<Object> {
	final ProfileBrowseRecordsListActivity activity;

	BrowseRecordsItemCallback(ProfileBrowseRecordsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bind(View view, Object data, GenericListController.ItemPosition position) {
		// A null tag or a holder of another type fails instanceof, so such rows are left unbound.
		Object holder = view.getTag();
		if (holder instanceof DiscoveryItemViewHolder) {
			((DiscoveryItemViewHolder) holder).setData(data);
		}
	}
}

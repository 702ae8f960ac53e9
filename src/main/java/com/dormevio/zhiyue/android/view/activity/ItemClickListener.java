package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

/**
 * Binds a feed item to its row through MixFeedItemViewFactory, which also wires the row's taps
 * (opening the post, the author, the images).
 */
class ItemClickListener implements GenericListController.ItemBinder<MixFeedItemBvo> {

	final Activity activity;
	MixFeedItemViewFactory.FeedItemOptions options;

	ItemClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void bind(View view, MixFeedItemBvo item, GenericListController.ItemPosition itemPosition) {
		if (item == null) {
			return;
		}
		if (options == null) {
			options = new MixFeedItemViewFactory.FeedItemOptions();
		}
		item.setFrom("feed");
		item.setPostion(itemPosition == null ? 0 : itemPosition.getPosition());
		new MixFeedItemViewFactory(activity).bindTypeSwitch(view, item, itemPosition, options);
	}
}

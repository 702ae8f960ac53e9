/*
 * Passes the channel list the controller reports to the activity's showPayItems, which draws the
 * channel views into the panel's selection layout.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import com.dormevio.zhiyue.android.feed.PayController;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;

import java.util.List;

class PayItemsCallback implements PayController.ItemsListener {

	final PayFrameActivity activity;

	PayItemsCallback(PayFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showPayItems(List<AppPayItem> items) {
		activity.showPayItems(items);
	}

}

/*
 * Click handler for one slot of the share grid: it runs the item's channel if there is one, then
 * dismisses the dialog held by the holder's adapter, so the dialog also closes for an item without
 * a channel.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareItem;
import com.dormevio.zhiyue.android.view.activity.community.ShareActionAdapter.ActionHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareItemClickListener implements View.OnClickListener {

	final ShareItem item;
	final ActionHolder holder;
	
	ShareItemClickListener(ActionHolder holder, ShareItem item) {
		this.holder = holder;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		ShareChannel action = item.getChannel();
		if (action != null)
			action.onClick();
		holder.adapter.dialog.dismiss();
		NBSActionInstrumentation.onClickEventExit();
	}
}

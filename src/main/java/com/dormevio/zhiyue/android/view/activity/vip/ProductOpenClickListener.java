/*
 * Handles a tap on a product message. It sets the application's current statistics center, opens
 * the product detail screen for the message's item id with both flags false, and logs a PRODUCT
 * notice action for the same item id.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductOpenClickListener implements View.OnClickListener {

	ProductOpenClickListener(MessageAdapter.ProductMessageHolder holder,
			Message message) {
		this.holder = holder;
		this.message = message;
	}

	final MessageAdapter.ProductMessageHolder holder;
	final Message message;

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		DataStatistic statistic = ZhiyueApplication.getInstance().getDataStatistic();
		// The center is set first, before the screen starts and the action is logged, with null as
		// its second argument.
		statistic.setCurrentCenter("user_center_system",null);

		OrderProductDetailInfoActivity.start(holder.adapter.activity,
				message.getItemId(), false, false);

		// The same item id that opened the screen is logged, so the log entry and the screen refer
		// to one product.
		Analytics.log(ActionLogs.create(ActionLogs.NoticeSource.MESSAGE_NOTICE,
				message.getItemId(), ActionLogs.ActionType.PRODUCT));
		NBSActionInstrumentation.onClickEventExit();
	}
}

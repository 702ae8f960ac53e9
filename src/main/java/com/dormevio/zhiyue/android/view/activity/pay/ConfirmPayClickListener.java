/*
 * Handles the confirm button. It hides the keyboard, submits through the activity's controller
 * with the selected channel id, then logs a ticket pay click. retryPay reaches this same code
 * through performClick.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmPayClickListener implements View.OnClickListener {

	final PayFrameActivity.PayPanelView panel;

	ConfirmPayClickListener(PayFrameActivity.PayPanelView panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);

		KeyboardUtils2.hideSoftInput(v);

		AppPayItem item = panel.payItemAdapter.getSelectedItem();
		// With no channel selected, the controller gets an empty id rather than null.
		String payId = "";
		if (item != null)
			payId = item.getId();

		// The controller exists only after startPay; before that, a click submits nothing but is
		// still tracked.
		if (panel.activity.payManager != null)
			panel.activity.payManager.submitPay(payId);

		// 埋点
		panel.activity.trackTicketPayClick();
		NBSActionInstrumentation.onClickEventExit();
	}

}

/*
 * Forwards amounts the controller loads later to the activity. It is registered only when startPay
 * got null amounts.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import com.dormevio.zhiyue.android.feed.PayController;

class PayAmountCallback implements PayController.AmountListener {

	final PayFrameActivity activity;

	PayAmountCallback(PayFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void refreshAmounts(PayController.PayInfo amounts) {
		activity.refreshAmounts(amounts);
	}

}

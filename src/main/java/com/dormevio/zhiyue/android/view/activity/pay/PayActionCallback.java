/*
 * Forwards the controller's pay results to the activity. The failure error code is not passed on,
 * so the activity sees only the order id and the network API string.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import com.dormevio.zhiyue.android.feed.PayController;

class PayActionCallback implements PayController.PayResultListener {

	final PayFrameActivity activity;

	PayActionCallback(PayFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPaySuccess(String networkApi) {
		activity.onPaySuccess(networkApi);
	}

	@Override
	public void onPayFailure(String errCode, String orderId, String networkApi) {
		activity.onPayFailure(orderId, networkApi);
	}

	@Override
	public void onPayExtra(String key, String networkApi) {
		activity.onPayExtra(key, networkApi);
	}
}

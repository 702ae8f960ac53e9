/*
 * Receives the result of the account-info query started by RushPayConfirmListener. onBegin shows a
 * loading message on the edit activity, reached through the listener's holder. handle then casts
 * the result and either opens the shop-account pay-mode screen or shows a failure message.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountPayModeActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class AccountInfoCallback implements AsyncQueryTask.ActionCallback {

	final RushPayConfirmListener listener;

	AccountInfoCallback(RushPayConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public void handle(Exception e, Object action, int requestCode) {
		// The cast lets null through but throws ClassCastException if the query hands back
		// anything other than an AccountInfoMeta.
		handleAccount(e, (AccountInfoMeta) action, requestCode);
	}

	@Override
	public void onBegin() {
		listener.holder.activity
				.showLoading(R.string.loading);
	}

	public void handleAccount(Exception e, AccountInfoMeta action,
			int requestCode) {
		// Success needs no exception, a non-null result and a code of exactly "0". The boolean
		// passed on is whether the returned account is non-blank, and 5 is passed through
		// unchanged.
		if (e == null && action != null
				&& StringUtils.equals(action.getCode(), "0")) {
			ShopAccountPayModeActivity
					.start(listener.holder.activity
									.getActivity(),
							listener.holder.activity.itemId,
							listener.holder.activity.onlinePayEnable,
							listener.holder.activity.cashPayEnable,
							StringUtils.isNotBlank(action
									.getAccount()), 5);
		} else {
			// The failure text is the load-failed string followed by the exception message and
			// then the result's own message; each part is dropped when its source is null.
			listener.holder.activity
					.showMessage(listener.holder.activity
							.getString(R.string.load_data_failed)
							+ (e != null ? e.getMessage() : "")
							+ (action != null ? action.getMessage() : ""));
		}
	}

}

/*
 * Shows a dialog about the account balance when the balance row is tapped. The title carries the
 * formatted balance, and in one case a note on the daily balance-pay limit is added. The panel
 * binds a new instance on every amount refresh, so the PayInfo held here is the one most recently
 * bound.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.feed.PayController.PayInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AccountRemainClickListener implements View.OnClickListener {

	final PayFrameActivity.PayPanelView panel;
	final PayInfo amounts;

	AccountRemainClickListener(PayFrameActivity.PayPanelView panel, PayInfo amounts) {
		this.panel = panel;
		this.amounts = amounts;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The tip is non-empty only when the daily rest is below both the balance and the order
		// amount and the account amount is positive. For example, rest 50, balance 200, order 100
		// and account amount 30 give a tip showing 50, while rest 150 gives an empty tip.
		String tip = amounts.getBalancePayDailyRest() < amounts
				.getAccountRemain()
				&& amounts.getBalancePayDailyRest() < amounts.getOrderAmount()
				&& amounts.getAccountAmount() > 0 ? String.format(
				panel.activity
						.getString(R.string.account_remain_rest),
				StringUtils.formatPrice(amounts.getBalancePayDailyRest()))
                : "";
		CuttDialog.showPictureDialog(
				panel.activity.getActivity(),
				String.format(
						panel.activity
								.getString(R.string.account_remain_title),
						StringUtils.formatPrice(amounts.getAccountRemain())),
				tip, false);
		NBSActionInstrumentation.onClickEventExit();
	}

}

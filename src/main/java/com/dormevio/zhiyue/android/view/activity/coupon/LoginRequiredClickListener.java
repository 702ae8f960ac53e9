/*
 * Click handler that starts the coupon for a logged-in user, passing the begin and end times it
 * was built with. A missing or anonymous user instead gets a cancelable login prompt whose login
 * button goes through LoginRedirectClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginRequiredClickListener implements View.OnClickListener {
	private final String endTime;
	private final String beginTime;
	/**
	 * Package-visible so LoginRedirectClickListener can open login from this activity.
	 */
	final CouponCustomerDetailCheckActivity activity;

	LoginRequiredClickListener(CouponCustomerDetailCheckActivity activity,
							   String beginTime, String endTime) {
		this.activity = activity;
		this.beginTime = beginTime;
		this.endTime = endTime;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		User user = ((ZhiyueApplication) activity.getApplication()).getModel().getUser();

		//检查登陆状态
		if (user == null || user.isAnonymous()) {
			CuttDialog.showCancelableDialog(activity.getActivity(), activity.getLayoutInflater(),
					activity.getString(R.string.ask_login),
					activity.getString(R.string.action_ask_login),
					activity.getString(R.string.btn_login), true, new LoginRedirectClickListener(this));
			// The exit call is repeated before the early return, so both paths close the click
			// trace opened above.
			NBSActionInstrumentation.onClickEventExit();
			return;
		}

		//开始优惠
		activity.startCoupon(beginTime, endTime);
		NBSActionInstrumentation.onClickEventExit();
	}
}

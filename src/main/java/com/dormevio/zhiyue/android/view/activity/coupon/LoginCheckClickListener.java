/*
 * Click handler for the code check. A missing or anonymous user gets a cancelable login prompt
 * whose login button opens the login screen with request code 8. A logged-in user is passed to
 * activity.checkCode with true.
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
class LoginCheckClickListener implements View.OnClickListener {
	/**
	 * Package-visible so LoginDialogClickListener can reach the activity.
	 */
	final CouponCustomerDetailCheckActivity activity;

	LoginCheckClickListener(CouponCustomerDetailCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		User user = ((ZhiyueApplication) activity.getApplication()).getModel().getUser();
		// A null user and an anonymous user are treated the same: both must log in first.
		if (user == null || user.isAnonymous()) {
			CuttDialog.showCancelableDialog(activity.getActivity(), activity.getLayoutInflater(),
					activity.getString(R.string.ask_login),
					activity.getString(R.string.action_ask_login),
					activity.getString(R.string.btn_login), true, new LoginDialogClickListener(this));
		} else {
			activity.checkCode(user, true);
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}

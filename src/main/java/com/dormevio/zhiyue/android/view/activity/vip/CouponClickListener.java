/*
 * Click handler that opens MyCouponActivity from the launcher's activity and then dismisses the
 * launcher. The NBS enter and exit calls bracket the click for tracking.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.coupon.MyCouponActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponClickListener implements View.OnClickListener {
	final VipActivityLauncher dialog;

	CouponClickListener(VipActivityLauncher dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The activity is started before the dismiss, using the launcher's stored activity as
		// context.
		MyCouponActivity.start(dialog.activity);
		dialog.dismiss();
		NBSActionInstrumentation.onClickEventExit();
	}
}

/*
 * Dialog button handler that closes the coupon detail activity, with the click wrapped in tracing
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements CuttDialog.ClickListener {
	private final CouponCustomerDetailCheckActivity activity;

    CloseClickListener(CouponCustomerDetailCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
        // Finishes the owning activity itself, so pressing this dialog button leaves the coupon
        // detail screen.
        activity.finish();
		NBSActionInstrumentation.onClickEventExit();
	}
}

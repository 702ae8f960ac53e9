/*
 * Click handler that CouponButtonsView.bindState puts on the check button when buttons are
 * clickable. It only reports the click's start and end to the NBS instrumentation and does nothing
 * else.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CheckClickListener implements View.OnClickListener {

    final CouponButtonsView outer;

    CheckClickListener(CouponButtonsView couponButtonsView) {
        this.outer = couponButtonsView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}

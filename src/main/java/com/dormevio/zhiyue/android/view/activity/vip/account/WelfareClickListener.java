/*
 * Click handler on the wallet that opens the coupon list through MyCouponActivity.start, using the
 * wallet activity as the launching context. The listener holds no other state.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.coupon.MyCouponActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the user's coupons.
 */
@NBSInstrumented
class WelfareClickListener implements View.OnClickListener {

    final MyWalletActivity activity;

    WelfareClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        MyCouponActivity.start(activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Opens the customer list for the coupon attached to a message, using the adapter's activity as
 * the launch context. It keeps no state beyond the holder and message given at construction.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponClickListener2 implements View.OnClickListener {
    final Message message;
    final MessageAdapter.UserHolder holder;

    CouponClickListener2(MessageAdapter.UserHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View arg0) {
        NBSActionInstrumentation.onClickEventEnter(arg0, this);
        // The message must carry a coupon, since its id is read without a check.
        CouponCustomerListActivity.start(holder.adapter.activity, message.getCoupon().getId());
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Opens the bind-phone change screen from the shop phone verification activity, giving it the
 * phone number supplied when the listener was made.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipChangeBindPhoneActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopVerifyPhoneBindClickListener implements View.OnClickListener {

    final ShopAccountVerifyPhoneActivity activity;
    /**
     * Fixed at construction; a number changed on the activity afterwards is not passed on.
     */
    final String phone;

    ShopVerifyPhoneBindClickListener(ShopAccountVerifyPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        VipChangeBindPhoneActivity.start(activity.getActivity(), phone);
        NBSActionInstrumentation.onClickEventExit();
    }
}

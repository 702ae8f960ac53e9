/*
 * Click handler for the detail screen's buy button; it chooses between login and the order form
 * from the model's anonymous flag.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Buy: a signed-in user goes to the order form; others log in first (request 10 then opens it).
 */
@NBSInstrumented
class BuyClickListener implements View.OnClickListener {

    final ServiceDetailInfoActivity activity;

    BuyClickListener(ServiceDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (ZhiyueApplication.getInstance().getModel().isUserAnonymous()) {
            // Request code 10 lets the detail screen tell this login result apart from the collect
            // prompt's code 11.
            VipLoginActivity.launchForResultDefault(activity, 10);
        } else {
            // The screen's current product and provider are passed to the order form.
            ServiceOrderConfirmActivity.start(activity, activity.product, activity.provider);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

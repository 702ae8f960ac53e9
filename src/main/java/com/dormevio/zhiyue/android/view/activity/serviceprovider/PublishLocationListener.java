/*
 * Click handler that opens a private chat through ChattingLauncher, addressed by the provider's
 * app customer id and titled with its name.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Contact: a private chat with the provider.
 */
@NBSInstrumented
class PublishLocationListener implements View.OnClickListener {

    final ServiceDetailInfoActivity activity;

    PublishLocationListener(ServiceDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The provider is read at click time, so the listener can be attached before the provider
        // arrives, but a click before then would throw on null.
        ChattingLauncher.startPrivateChatting(activity, activity.provider.getName(), activity.provider.getApp_customer_id());
        NBSActionInstrumentation.onClickEventExit();
    }
}

package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the review list for the shown provider.
 */
@NBSInstrumented
class ProviderEvaluateClickListener implements View.OnClickListener {
    final BaseServicePersonProviderInfoActivity activity;

    ProviderEvaluateClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // provider must be loaded before a click. Unlike the service list listener, there is
        // no null check here.
        ServiceProviderEvaluateListActivity.start(activity.getActivity(), activity.provider.getProvider_id(), activity.provider.getApp_customer_id(), activity.provider.getName());
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Click handler that opens ServiceProviderEvaluateListActivity for the current provider, passing
 * its provider id, app customer id and name.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The provider's avatar: opens the provider's reviews and profile.
 */
@NBSInstrumented
class PublishCallback implements View.OnClickListener {

    final ServiceDetailInfoActivity activity;

    PublishCallback(ServiceDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The provider is read at click time, so the latest value stored by ProviderLoadCallback
        // is used; a null provider would throw here.
        ServiceProviderEvaluateListActivity.start(activity, activity.provider.getProvider_id(),
                activity.provider.getApp_customer_id(), activity.provider.getName());
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Click handler that opens ServiceListActivity for the provider held by
 * BaseServicePersonProviderInfoActivity, passing false as the last argument.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProviderServiceListClickListener implements View.OnClickListener {
    final BaseServicePersonProviderInfoActivity activity;

    ProviderServiceListClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A click before provider is loaded does nothing.
        if (activity.provider != null) {
            // The provider is read at click time rather than at construction, so a provider loaded
            // after the listener was attached is the one used.
            ServiceListActivity.start(activity.getActivity(), activity.provider, false);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Click handler that passes the activity's current provider to dialProvider; the dialing itself is
 * done by the activity.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The phone button: calls the provider.
 */
@NBSInstrumented
class SaveDraftTask implements View.OnClickListener {

    final ServiceDetailInfoActivity activity;

    SaveDraftTask(ServiceDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The provider is read at the moment of the click, not when the listener was created.
        activity.dialProvider(activity.provider);
        NBSActionInstrumentation.onClickEventExit();
    }
}

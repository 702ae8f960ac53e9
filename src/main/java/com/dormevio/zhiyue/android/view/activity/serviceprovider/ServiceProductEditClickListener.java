/*
 * Click handler that opens the service product editor from the host returned by getActivity() of
 * BaseServicePersonProviderInfoActivity, passing empty strings for both category arguments; unlike
 * PostServiceClickListener, it checks no login state first.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceProductEditClickListener implements View.OnClickListener {
    ServiceProductEditClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ServiceProductEditActivity.startWithCategory(this.activity.getActivity(), "", "");
        NBSActionInstrumentation.onClickEventExit();
    }

    final BaseServicePersonProviderInfoActivity activity;
}

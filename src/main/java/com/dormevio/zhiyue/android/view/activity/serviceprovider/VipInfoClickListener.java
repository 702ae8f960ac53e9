/*
 * Click handler that opens VipInfoActivityV2 from the host returned by getActivity() of
 * BaseServicePersonProviderInfoActivity. The launch sits between the instrumentation enter and
 * exit calls and does not depend on login state.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipInfoClickListener implements View.OnClickListener {
    VipInfoClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        VipInfoActivityV2.start(this.activity.getActivity());
        NBSActionInstrumentation.onClickEventExit();
    }

    final BaseServicePersonProviderInfoActivity activity;
}

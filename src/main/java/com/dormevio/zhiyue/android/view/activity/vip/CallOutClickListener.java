/*
 * Starts an outgoing call when the call-out text is tapped, handing the application model, the
 * controller's activity and the number given at construction to CallHelper. The controller builds
 * this listener with the app's server host value, and only when that value is non-empty.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallOutClickListener implements View.OnClickListener {
    final String hotline;
    final VipCodeLoginController owner;

    CallOutClickListener(VipCodeLoginController owner, String hotline) {
        this.owner = owner;
        this.hotline = hotline;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        CallHelper.call(ZhiyueApplication.getInstance().getModel(), owner.activity, hotline);
        NBSActionInstrumentation.onClickEventExit();
    }
}

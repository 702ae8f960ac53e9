/*
 * Click handler for the missing-code help link. It passes the application's model, the screen's
 * activity and the screen's serverHost to MemberInfoLauncher.start, wrapped in the instrumentation
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.MemberInfoLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * "No code received": opens the service contact for serverHost, as the tougao bind screen does.
 */
@NBSInstrumented
class VerifyCodeHelpClickListener implements View.OnClickListener {
    final VipSnsLoginBindPhoneVerifyActivity activity;

    VerifyCodeHelpClickListener(VipSnsLoginBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The model comes from the application instance rather than the screen, and serverHost is
        // read anew on each click.
        MemberInfoLauncher.start(ZhiyueApplication.getInstance().getModel(),
                activity.getActivity(), activity.serverHost);
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Click handler for the shanyan_dmeo_weixin icon on the other-login row. It opens VipLoginActivity
 * through launchWithRequest with the stored source and 2, then closes the auth page.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class WeixinLoginClickListener implements View.OnClickListener {

    final Activity activity;
    final int source;

    WeixinLoginClickListener(Activity activity, int source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        // Enter must come first and Exit last, so the instrumented click wraps the launch and the
        // finishAuthPage call.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // QqLoginClickListener passes 1 instead; bindOtherLoginClicks attaches both handlers for
        // either auth page layout.
        VipLoginActivity.launchWithRequest(activity, source, 2);
        OneKeyLoginManager.getInstance().finishAuthPage();
        NBSActionInstrumentation.onClickEventExit();
    }

}

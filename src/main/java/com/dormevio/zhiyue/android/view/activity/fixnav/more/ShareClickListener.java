package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The share row of MoreActivity shares the app, after sign-in and phone binding where needed.
 */
@NBSInstrumented
class ShareClickListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHost host;

    ShareClickListener(MoreActivity.MoreActivityHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ShareAppClickListener.share(host.hostActivity, host.navigation, "");
        NBSActionInstrumentation.onClickEventExit();
    }
}

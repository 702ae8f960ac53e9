/*
 * Runs the navigator's primary action when the row is tapped. The navigator is reached through the
 * MoreActivity host.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The order row of MoreActivity: the navigator's primary action, as PrimaryActionClickListener does in MoreModule.
 */
@NBSInstrumented
class ArticleActionClickListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHost host;

    ArticleActionClickListener(MoreActivity.MoreActivityHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The navigator is read from the host on each tap, not captured when the listener is
        // built.
        host.navigation.primaryAction();
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Runs the navigator's secondary action on a tap. The navigator is read from the MoreActivity host
 * on each click.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The contribution row of MoreActivity: the navigator's secondary action, as SecondaryActionClickListener does in MoreModule.
 */
@NBSInstrumented
class ClipSpinnerAdapter implements View.OnClickListener {
    final MoreActivity.MoreActivityHost host;

    ClipSpinnerAdapter(MoreActivity.MoreActivityHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the navigator is used here; the host's activity is not touched.
        host.navigation.secondaryAction();
        NBSActionInstrumentation.onClickEventExit();
    }
}

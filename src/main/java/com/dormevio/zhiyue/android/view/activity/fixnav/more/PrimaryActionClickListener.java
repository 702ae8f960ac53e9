/*
 * Forwards a click to the adapter navigation's primaryAction, wrapped in instrumentation enter and
 * exit calls. The adapter is fixed at construction, and its navigation field is read again on each
 * click.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PrimaryActionClickListener implements View.OnClickListener {

    final MoreModule.MoreAdapter holder;

    PrimaryActionClickListener(MoreModule.MoreAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        holder.navigation.primaryAction();
        NBSActionInstrumentation.onClickEventExit();
    }

}

/*
 * Forwards a click to the adapter navigation's secondaryAction, wrapped in instrumentation enter
 * and exit calls. The adapter passed in is kept for the listener's lifetime, and its navigation
 * field is read on each click.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SecondaryActionClickListener implements View.OnClickListener {

    final MoreModule.MoreAdapter holder;

    SecondaryActionClickListener(MoreModule.MoreAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        holder.navigation.secondaryAction();
        NBSActionInstrumentation.onClickEventExit();
    }

}

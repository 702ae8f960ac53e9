/*
 * Asks the row's adapter to refresh, passing true, whenever the bound view is tapped. It holds no
 * state beyond the holder.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshClickListener implements View.OnClickListener {
    final MessageAdapter.UserHolder holder;

    RefreshClickListener(MessageAdapter.UserHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View arg0) {
        NBSActionInstrumentation.onClickEventEnter(arg0, this);
        this.holder.adapter.refresh(true);
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * The holder's dismissDialog closes the menu, so this listener needs no Dialog reference of its
 * own.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A tap on the full-screen background of the more-action menu closes the menu.
 */
@NBSInstrumented
class MoreActionClickListener implements View.OnClickListener {
    final TougaoPreviewActivity.MoreActionDialog holder;

    MoreActionClickListener(TougaoPreviewActivity.MoreActionDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit instrumentation calls wrap the handler, and each enter is followed by
        // its exit.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        holder.dismissDialog();
        NBSActionInstrumentation.onClickEventExit();
    }
}

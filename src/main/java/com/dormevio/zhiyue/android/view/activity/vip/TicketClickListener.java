/*
 * Click handler that opens, through the web page launcher, the address the model returns from
 * getTicketMine, using the header's activity as the context.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The ticket entry of one's own profile: opens the user's tickets.
 */
@NBSInstrumented
class TicketClickListener implements View.OnClickListener {

    final OtherUserInfoHeaderView header;

    TicketClickListener(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The address is read at click time, so it follows any change in the model made after the
        // listener was created.
        WebPageLauncher.open(header.activity, header.zhiyueModel.getTicketMine(), "");
        NBSActionInstrumentation.onClickEventExit();
    }
}

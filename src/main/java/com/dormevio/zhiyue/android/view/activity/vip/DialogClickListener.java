/*
 * Click handler of the profile header's more button; it passes the tapped view on to the header's
 * showUserPopup.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The header's more button: the menu with the blacklist entry.
 */
@NBSInstrumented
class DialogClickListener implements View.OnClickListener {

    final OtherUserInfoHeaderView header;

    DialogClickListener(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The enter and exit calls around this line bracket the click for the monitoring library.
        header.showUserPopup(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}

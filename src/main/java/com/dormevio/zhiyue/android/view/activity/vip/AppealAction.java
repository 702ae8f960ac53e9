/*
 * The click only calls the header's showDialog, wrapped in the NBS enter and exit calls used by
 * each listener of this package. The dialog itself belongs to the header.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The exposure entry of one's own profile: explains what exposure means.
 */
@NBSInstrumented
class AppealAction implements View.OnClickListener {

    final OtherUserInfoHeaderView header;

    AppealAction(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        header.showDialog();
        NBSActionInstrumentation.onClickEventExit();
    }
}

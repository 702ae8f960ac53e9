/*
 * Click handler of the header's expose dialog button; a tap dismisses the dialog the header
 * currently holds, if there is one.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * "Got it" of the dialog that explains exposure: closes the dialog.
 */
@NBSInstrumented
class ItemClickListener implements View.OnClickListener {
    final OtherUserInfoHeaderView header;

    ItemClickListener(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The header's dialog field may be null, so this check keeps a tap from throwing when no
        // dialog is set.
        if (header.exposeDialog != null) {
            header.exposeDialog.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Dialog click handler that forwards to the owning header's onUpgradeClick; it keeps no state
 * beyond that header.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The corporate upgrade guide's action: starts the upgrade.
 */
@NBSInstrumented
class ShopClickListener implements CuttDialog.ClickListener {

    final OtherUserInfoHeaderView header;

    ShopClickListener(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls wrap the whole handler, so any new code belongs
        // between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        header.onUpgradeClick();
        NBSActionInstrumentation.onClickEventExit();
    }
}

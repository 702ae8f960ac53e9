/*
 * Click handler for a profile's skill row. The header's isSelf flag picks between starting
 * WhatICanDoActivity to edit the skill text and showing that text in a read-only dialog with an OK
 * button.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The skill row: the owner edits the skill; others read it in full.
 */
@NBSInstrumented
class ShopConfirmAction implements View.OnClickListener {

    final OtherUserInfoHeaderView header;
    /**
     * The skill text is captured when the listener is made and both branches use it, so a later
     * edit shows only once a new listener is made.
     */
    final String skillDesc;

    ShopConfirmAction(OtherUserInfoHeaderView header, String skillDesc) {
        this.header = header;
        this.skillDesc = skillDesc;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (header.isSelf) {
            WhatICanDoActivity.start(header.activity, 3, skillDesc);
        } else {
            CuttDialog.showTextOnlyDialog(header.activity, header.activity.getLayoutInflater(), "TA能做什么", skillDesc,
                    header.activity.getString(R.string.btn_ok), true, true, null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Handles a dialog button on MyCardActivity by simulating a click on the lay_change_card view, so
 * the change-card logic attached to that view is reused unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChangeCardClickListener implements CuttDialog.ClickListener {
    final MyCardActivity activity;

    ChangeCardClickListener(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Whatever click listener is set on that view runs synchronously here, between the
        // instrumentation enter and exit calls.
        activity.findViewById(R.id.lay_change_card).performClick();
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Returns VipAccountCardBindActivity from a result panel to the card form by switching which of
 * its three layouts is visible.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShowBindCardClickListener implements View.OnClickListener {

    final VipAccountCardBindActivity activity;

    ShowBindCardClickListener(VipAccountCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The form, success and failure layouts are shown one at a time, so after this click only
        // lay_bind_card is visible, whatever was shown before.
        this.activity.findViewById(R.id.lay_bind_card).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.lay_bind_success).setVisibility(View.GONE);
        this.activity.findViewById(R.id.lay_bind_fail).setVisibility(View.GONE);
        NBSActionInstrumentation.onClickEventExit();
    }
}

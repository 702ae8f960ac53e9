/*
 * Click handler that swaps a collapsed control for the full description block.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HideDescClickListener implements View.OnClickListener {

    HideDescClickListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    final HelpTougaoActivity activity;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The clicked view hides itself and the layout ll_lhut_desc is shown. Nothing in this
        // listener hides the description again, so the swap is one-way.
        v.setVisibility(View.GONE);
        activity.findViewById(R.id.ll_lhut_desc).setVisibility(View.VISIBLE);
        NBSActionInstrumentation.onClickEventExit();
    }
}

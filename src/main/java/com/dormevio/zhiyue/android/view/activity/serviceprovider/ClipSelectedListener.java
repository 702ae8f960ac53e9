/*
 * Click handler of the "more" button under the shortened description; it swaps the short text for
 * the full one.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * "More" under the shortened description: shows all of it.
 */
@NBSInstrumented
class ClipSelectedListener implements View.OnClickListener {

    final ServiceDetailInfoActivity activity;

    ClipSelectedListener(ServiceDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.desPartText.setVisibility(View.GONE);
        activity.desText.setVisibility(View.VISIBLE);
        // The button hides itself, since the full description now shows and it has nothing left to
        // expand.
        activity.desMoreButton.setVisibility(View.GONE);
        NBSActionInstrumentation.onClickEventExit();
    }
}

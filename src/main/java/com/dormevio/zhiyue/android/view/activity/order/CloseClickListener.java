/*
 * Plain view click listener that finishes the recommend activity; the finish() call sits between
 * the instrumentation enter and exit calls, so the agent brackets the whole close.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
    final ProductRecommendActivity activity;

    CloseClickListener(ProductRecommendActivity product_recommendActivity) {
        activity = product_recommendActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}

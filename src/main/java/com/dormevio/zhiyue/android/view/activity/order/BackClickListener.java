/*
 * Dialog click listener that sends the recommend screen back through its back() method, with the
 * instrumentation agent's enter and exit calls around it so the tap is recorded together with the
 * action it triggers.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements CuttDialog.ClickListener {
    final ProductRecommendActivity activity;

    BackClickListener(ProductRecommendActivity product_recommendActivity) {
        activity = product_recommendActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.back();
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Dialog click listener that closes the activity's panel if it is open; because toggle() runs only
 * when isOpen() is true, a tap never opens a closed panel and does nothing when the panel is
 * already closed.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ToggleClickListener implements CuttDialog.ClickListener {
    final ProductRecommendActivity activity;

    ToggleClickListener(ProductRecommendActivity product_recommendActivity) {
        activity = product_recommendActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (activity.panel.isOpen()) {
            activity.panel.toggle();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

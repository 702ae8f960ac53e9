/*
 * Click listener for the duplicate-recommendation dialog's button; its body only brackets the tap
 * with the instrumentation enter and exit calls and takes no further action.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DuplicateDialogClickListener implements CuttDialog.ClickListener {
    final ProductRecommendHandler owner;

    DuplicateDialogClickListener(ProductRecommendHandler recommendHandler) {
        owner = recommendHandler;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}

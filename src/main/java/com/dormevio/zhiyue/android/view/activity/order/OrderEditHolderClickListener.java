/*
 * Dialog button listener that calls confirmExit on the activity of the given ProductEditHolder,
 * wrapping that call in the click instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderEditHolderClickListener implements CuttDialog.ClickListener {
    final ProductEditHolder holder;

    OrderEditHolderClickListener(ProductEditHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.holder.activity.confirmExit();
        NBSActionInstrumentation.onClickEventExit();
    }
}

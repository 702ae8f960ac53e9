/*
 * Click listener that dismisses its ProductBuyPopup; the popup attaches it to the preview area so
 * that a tap there closes the window.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PopupDismissListener implements View.OnClickListener {
    final ProductBuyPopup owner;

    PopupDismissListener(ProductBuyPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        owner.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}

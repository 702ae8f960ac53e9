/*
 * Click handler that closes its AtUserSearchDialog; the dismiss call runs between the NBS enter
 * and exit hooks so the click is recorded as one event.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener2 implements View.OnClickListener {
    final AtUserSearchDialog dialog;

    DismissClickListener2(AtUserSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}

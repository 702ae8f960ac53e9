/*
 * Handles a click by closing the GradeDialog passed to the constructor. The dismiss call sits
 * between the NBS click-enter and click-exit hooks so the instrumentation records the click.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener3 implements View.OnClickListener {
    final GradeDialog dialog;

    DismissClickListener3(GradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
        dialog.dismiss();
		NBSActionInstrumentation.onClickEventExit();
    }
}

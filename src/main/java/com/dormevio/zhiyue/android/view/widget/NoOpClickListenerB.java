/*
 * CuttDialog.ClickListener with an empty action, only the NBS enter and exit calls. It serves
 * where a non-null ClickListener is expected.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class NoOpClickListenerB implements CuttDialog.ClickListener {
    NoOpClickListenerB() {
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Consumes long presses on headline atoms: onLongClick does nothing besides the instrumentation
 * enter and exit pair and returns true.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AtomLongClickListener implements View.OnLongClickListener {
    final HeadlineView.HeadlinePagerAdapter adapter;

    AtomLongClickListener(HeadlineView.HeadlinePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        NBSActionInstrumentation.onLongClickEventEnter(v, this);
        NBSActionInstrumentation.onLongClickEventExit();
        // Returning true marks the long press as handled, so the view does not also fire its
        // click.
        return true;
    }
}

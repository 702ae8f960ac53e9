/*
 * Consumes long presses on headline pages and does nothing else. Returning true tells Android the
 * long click was handled, so no ordinary click, and no HeadLineItemClickListener call, follows the
 * press.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HeadLineItemLongClickListener implements View.OnLongClickListener {
    final SecondHandHeadLineView.HeadLinePagerAdapter adapter;

    HeadLineItemLongClickListener(SecondHandHeadLineView.HeadLinePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
		NBSActionInstrumentation.onLongClickEventEnter(v, this);
		NBSActionInstrumentation.onLongClickEventExit();
        return true;
    }
}

/*
 * Long-press handler for an item in MyCollectedSpFragment.SpFragment that only brackets the press
 * with NBSActionInstrumentation enter and exit hooks and does nothing else.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CollectedSpLongClickListener2 implements View.OnLongClickListener {
    final MyCollectedSpFragment.SpFragment f;

    CollectedSpLongClickListener2(MyCollectedSpFragment.SpFragment f) {
        this.f = f;
    }

    @Override
    public boolean onLongClick(View view) {
        NBSActionInstrumentation.onLongClickEventEnter(view, this);
        NBSActionInstrumentation.onLongClickEventExit();
        // Returning false leaves the long press unconsumed, so the view's own long-press handling
        // still runs.
        return false;
    }
}

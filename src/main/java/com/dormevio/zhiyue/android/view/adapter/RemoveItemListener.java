/*
 * Used for rows whose item is null. Like RemoveItemClickListener, it removes the entry at the
 * position captured at bind time.
 */
package com.dormevio.zhiyue.android.view.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RemoveItemListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final int position;

    RemoveItemListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // removeAt rebinds all rows, so each row gets a fresh listener that holds its shifted
        // index.
        adapter.removeAt(position);
        NBSActionInstrumentation.onClickEventExit();
    }
}

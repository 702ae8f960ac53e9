/*
 * Forwards a tap on one column cell to the selector's OnColumnClickListener, passing along the
 * clip that this cell was bound with. The listener is read through the adapter's selector
 * reference at the time of the click.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ColumnItemClickListener implements View.OnClickListener {
    final ColumnSelector.ColumnAdapter columnAdapter;
    final ClipMeta clip;

    ColumnItemClickListener(ColumnSelector.ColumnAdapter columnAdapter,ClipMeta clip) {
        this.columnAdapter = columnAdapter;
        this.clip = clip;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        columnAdapter.selector.listener.onColumnClick(clip);
        NBSActionInstrumentation.onClickEventExit();
    }

}

/*
 * Long-press handler for an SP row that forwards the pressed item and its view to the holder's
 * SpLongPressListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SpItemLongClickListener implements View.OnLongClickListener {
    final SpItemViewHolder holder;
    final SpItem spItem;
    SpItemLongClickListener(final SpItemViewHolder holder, SpItem spItem){
        this.holder = holder;
        this.spItem = spItem;
    }
    @Override
    public boolean onLongClick(View view) {
        NBSActionInstrumentation.onLongClickEventEnter(view, this);
        // A null item skips the callback; the holder's listener must be set by then, because it is
        // called without a null check.
        if(spItem!=null){
            holder.listener.onSpLongPress(spItem, view);
        }
        NBSActionInstrumentation.onLongClickEventExit();
        // Returning true consumes the press, so no click follows it.
        return true;
    }
}

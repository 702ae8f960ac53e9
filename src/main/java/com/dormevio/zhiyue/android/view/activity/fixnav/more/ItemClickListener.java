/*
 * Opens a clip item on click. Each listener is built for one ClipItem and hands that item's meta
 * id and name to the adapter's navigation, between instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemClickListener implements View.OnClickListener {

    final MoreModule.MoreAdapter holder;
    final ClipItem item;

    ItemClickListener(MoreModule.MoreAdapter holder, ClipItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The meta is read at click time, not when the listener is built.
        String itemId = item.getMeta().getItemId();
        String name = item.getMeta().getName();
        holder.navigation.openClipItem(itemId, name);
        NBSActionInstrumentation.onClickEventExit();
    }

}

/*
 * Handles a tap on an area news row. It opens the keyword feed screen for the area id and name
 * carried by the key type, then reports the tapped feed item to the holder's view helper when one
 * is set. The whole handler sits between the NBS click instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj;
import com.dormevio.zhiyue.android.view.activity.AreaKeyWordFeedActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AreaNewsClickListener implements View.OnClickListener {
    final AreaNewsHolderView holder;
    final KeyTypeObj keyType;
    final MixFeedItemBvo item;

    AreaNewsClickListener(AreaNewsHolderView areaNewsHolderView, KeyTypeObj keyTypeObj, MixFeedItemBvo mixFeedItemBvo) {
        this.holder = areaNewsHolderView;
        this.keyType = keyTypeObj;
        this.item = mixFeedItemBvo;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        AreaKeyWordFeedActivity.start(this.holder.activity, this.keyType.getAreaId(), this.keyType.getAreaName());
        // The helper is optional, so the area screen still opens when no helper is attached.
        if (this.holder.viewHelper != null) {
            this.holder.viewHelper.onItemAction(this.item);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

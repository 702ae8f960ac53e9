/*
 * Runs when the user confirms removing an item from the collection. It asks SpLikeService to undo
 * the like, and UndoLikeCallback later reports the outcome and removes the row.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.task.SpLikeService;
import com.dormevio.zhiyue.android.view.widget.DialogHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelCollectConfirmListener implements DialogHelper.ClickListener {
    final CollectedSpLongClickListener parent;
    final SpItem spItem;
    /**
     * Row position of the pressed item, passed on so the callback can remove the matching adapter
     * entry.
     */
    final int position;

    CancelCollectConfirmListener(CollectedSpLongClickListener parent, SpItem spItem, int position) {
        this.parent = parent;
        this.spItem = spItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        SpLikeService likeService = new SpLikeService(parent.fragment.app.getModel());
        // A null item ends the click without a request; the exit call here keeps each enter call
        // paired with one exit.
        if (spItem == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        likeService.undoLike(null, spItem, new UndoLikeCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}

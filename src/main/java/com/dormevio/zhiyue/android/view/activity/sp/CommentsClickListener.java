/*
 * Opens the comments screen at a given position for an item fixed when the listener is built.
 * CommentCountClickListener reads the activity's current spItem on each tap, but this listener
 * keeps its own SpItem reference. It therefore keeps pointing at that item even if the activity's
 * spItem changes later.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.activity.order.OrderCommentsActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentsClickListener implements View.OnClickListener {
    final SpItem item;
    final int position;
    final SpDetailActivity activity;

    CommentsClickListener(SpDetailActivity activity, SpItem item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        OrderCommentsActivity.start(activity.getActivity(), item.getId(), position, 1);
        NBSActionInstrumentation.onClickEventExit();
    }
}

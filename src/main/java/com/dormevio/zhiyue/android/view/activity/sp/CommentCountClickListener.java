/*
 * Opens the comments screen when the comment count is tapped, for whatever item the detail
 * activity holds at that moment. The item id is read from activity.spItem at click time, not at
 * construction, so it reflects the item DetailLoadCallback last stored there.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.order.OrderCommentsActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentCountClickListener implements View.OnClickListener {
    final int position;
    final SpDetailActivity activity;

    CommentCountClickListener(SpDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // activity.spItem must already be non-null when the tap happens, or getId() has nothing to
        // be called on.
        OrderCommentsActivity.start(activity.getActivity(), activity.spItem.getId(), position, 1);
        NBSActionInstrumentation.onClickEventExit();
    }
}

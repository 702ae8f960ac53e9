/*
 * Toggles the like state of the binder's item on each click.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 *  点击后切换条目的点赞状态
 */
@NBSInstrumented
class InnerItemClickListener implements View.OnClickListener {

    final CommunityItemView.LikeBinder likeBinder;

    InnerItemClickListener(CommunityItemView.LikeBinder likeBinder) {
        this.likeBinder = likeBinder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A fresh LikeToggler, built with null, is made per click, so this listener keeps no
        // toggle state between clicks.
        likeBinder.new LikeToggler(null).toggle(likeBinder.item);
        NBSActionInstrumentation.onClickEventExit();
    }
}

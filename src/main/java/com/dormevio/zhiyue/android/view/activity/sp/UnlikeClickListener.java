/*
 * Handles the unlike button on a service item's detail screen by sending an unlike request through
 * SpLikeService with the category from the activity's intent. Every visible state change and the
 * reset of activity.liked happen in SpUnlikeCallback. That callback receives this listener and
 * reads its activity field.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.task.SpLikeService;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnlikeClickListener implements View.OnClickListener {
    final SpItem item;
    final SpDetailActivity activity;

    UnlikeClickListener(SpDetailActivity activity, SpItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each tap builds a new SpLikeService from the application's shared model.
        new SpLikeService(((ZhiyueApplication) activity.getApplication()).getModel()).unlike(SpDetailActivity.getCat
                (activity.getIntent()), item, new SpUnlikeCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}

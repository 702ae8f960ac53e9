/*
 * Handles the like tap on the link screen. While the article is still loading, it only shows a
 * toast asking the user to wait. Otherwise it disables the tapped view and starts the like
 * request.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener2 implements View.OnClickListener {
    final ArticleLinkActivity activity;

    LikeClickListener2(ArticleLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (activity.isLoading) {
            activity.showToast("正在获取文章请稍后");
        } else {
            // The view stays unclickable until LikeResultCallback2 restores it, which blocks
            // repeated taps during the request.
            v.setClickable(false);
            activity.onLikeClick(activity.getActivity(), new LikeResultCallback2(this, v));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

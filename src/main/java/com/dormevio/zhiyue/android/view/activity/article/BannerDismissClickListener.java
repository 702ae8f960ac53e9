/*
 * Hides the activity's red packet view when it is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BannerDismissClickListener implements View.OnClickListener {
    final ArticleForumActivity forumActivity;

    BannerDismissClickListener(ArticleForumActivity forumActivity) {
        this.forumActivity = forumActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // GONE, unlike INVISIBLE, also takes the view out of layout, so the surrounding views
        // close the gap it leaves.
        forumActivity.redPacketView.setVisibility(View.GONE);
        NBSActionInstrumentation.onClickEventExit();
    }
}

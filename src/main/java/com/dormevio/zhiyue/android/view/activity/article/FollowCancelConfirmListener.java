/*
 * Runs when the user confirms unfollowing in the dialog. It calls helpUserFollow with the
 * article's item id and the current follow flag, which FollowClickListener checked was 1 before
 * opening the dialog. It passes a CancelFollowCallback that updates the button once the server
 * answers.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowCancelConfirmListener implements CuttDialog.ClickListener{
    final FollowClickListener followHost;

    FollowCancelConfirmListener(FollowClickListener followHost){
        super();
        this.followHost = followHost;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        followHost.activity.zhiyueModel.helpUserFollow(followHost.activity, followHost.activity.article.getItemId(),  followHost.activity.follow, new CancelFollowCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}

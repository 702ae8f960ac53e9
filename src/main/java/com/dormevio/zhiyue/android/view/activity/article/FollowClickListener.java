/*
 * Handles taps on the follow button. When the activity's follow flag is 1, it asks for
 * confirmation first, and the dialog's listener sends the request. Otherwise it sends the follow
 * request at once. Both paths pass the current flag to helpUserFollow, and each callback flips the
 * flag after a success.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowClickListener implements View.OnClickListener {

    final ArticleQuestionAnswersActivity activity;

    FollowClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);

        if (activity.follow == 1) {
            // 取消关注
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // No request is sent here; it waits until FollowCancelConfirmListener receives the
            // confirm click.
            CuttDialog.showConfirm(activity, inflater, "确定要取消关注吗?", "", "确定", true, new FollowCancelConfirmListener(this));

        } else {
            activity.zhiyueModel.helpUserFollow(activity, activity.article.getItemId(), activity.follow, new FollowCallback(this));
        }

        NBSActionInstrumentation.onClickEventExit();
    }

}

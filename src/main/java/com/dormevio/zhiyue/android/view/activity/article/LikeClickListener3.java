/*
 * Handles a tap on the like button. While the article is still loading it only shows a notice.
 * Otherwise it disables the tapped view and asks the activity to toggle the like, with a
 * LikeResultHandler that holds that view.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener3 implements View.OnClickListener {
    final ArticleSecondHandActivity activity;

    LikeClickListener3(ArticleSecondHandActivity articleSecondHandActivity) {
        this.activity = articleSecondHandActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (this.activity.articleLoading) {
            this.activity.showNoticeText("正在获取文章请稍后");
        } else {
            // Blocks repeated taps until LikeResultHandler makes the view clickable again.
            v.setClickable(false);
            this.activity.onLikeClick(this.activity.getActivity(), new LikeResultHandler(this, v));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

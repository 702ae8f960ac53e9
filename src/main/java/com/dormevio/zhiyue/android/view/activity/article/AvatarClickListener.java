/*
 * Opens the article's agree-users screen when an avatar is tapped. It uses the adapter's activity
 * and the adapter's articleId read at click time, so a later setArticleId takes effect. The call
 * runs between the instrumentation enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AvatarClickListener implements View.OnClickListener {
    final AvatarAdapter adapter;

    AvatarClickListener(AvatarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ArticleAgreeUsersActivity.start(adapter.activity, adapter.articleId, 0);
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Handles the comment entry tap on the link screen. It first runs the comment-bar click when the
 * keyboard view is hidden, then routes to the comments and finishes this activity in every case.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentClickListener implements View.OnClickListener {
    final ArticleLinkActivity activity;

    CommentClickListener(ArticleLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (activity.keyboardView.getVisibility() == View.GONE) {
            activity.onCommentBarClick();
        }
        Activity cur = ActivityStack.getInstance().getTopActivity();
        // If the top activity is already an article forum screen, it is told to jump to comments.
        // Otherwise the article is opened again with a LinkParam whose toComment flag is set.
        if (null != cur && cur instanceof ArticleForumActivity) {
            ((ArticleForumActivity) cur).setToComment(true);
        } else {
            CardMetaAtom.LinkParam param = new CardMetaAtom.LinkParam();
            param.toComment = true;
            ArticleOpener articleOpener = new ArticleOpener(activity, param);
            articleOpener.open(activity.article);
        }
        // Runs after either branch, so this screen closes whichever way the comments were reached.
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}

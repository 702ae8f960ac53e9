/*
 * Opens one article when its row is clicked. The click builds an ArticleOpener on the activity of
 * the holder's owner and opens the captured article's id.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleActionClickListener implements View.OnClickListener {
    final ArticleBvo val$article;
    final ArticleHolder val$articleHolder;

    ArticleActionClickListener(ArticleHolder articleHolder, ArticleBvo articleBvo) {
        this.val$articleHolder = articleHolder;
        this.val$article = articleBvo;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The two false flags and the 1 go to ArticleOpener unchanged, and their meaning is
        // defined there.
        new ArticleOpener(this.val$articleHolder.owner.activity, false).open(this.val$article.getId(), false, 1);
        NBSActionInstrumentation.onClickEventExit();
    }
}

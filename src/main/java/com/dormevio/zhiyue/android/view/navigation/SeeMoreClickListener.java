/*
 * Opens a multi-article card's see-more link when its bottom row is tapped. It wraps the link from
 * the card's bottom data in a url-type LinkBvo. It then passes that LinkBvo to LinkJumper with the
 * holder's context, which must be an Activity.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiArticleBvo;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SeeMoreClickListener implements View.OnClickListener {
    final MultiArticleHolderView holder;
    final MultiArticleBvo multiArticle;

    SeeMoreClickListener(MultiArticleHolderView holder, MultiArticleBvo multiArticle) {
        this.holder = holder;
        this.multiArticle = multiArticle;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Bottom data is read at click time. bind attaches this listener only when getBottom()
        // returned non-null.
        LinkJumper.jump((Activity) this.holder.context, new LinkBvo("url", multiArticle.getBottom().getLink()));
        NBSActionInstrumentation.onClickEventExit();
    }
}

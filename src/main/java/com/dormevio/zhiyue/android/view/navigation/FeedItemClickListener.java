/*
 * Click handler for a whole feed row, built by TicketHolderView.setData3 with the row's feed item,
 * article, position and options callback. Each click creates a new ArticleOpener on the holder's
 * activity. One branch calls openArticle with the position, and the other calls
 * openArticleDirectly with the article alone.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedItemClickListener implements View.OnClickListener {
    final TicketHolderView holder;
    final MixFeedItemBvo feedItem;
    final MixFeedItemViewFactory.FeedItemOptions callback;
    final ArticleBvo article;
    final int position;

    FeedItemClickListener(TicketHolderView te,final MixFeedItemBvo fi,final MixFeedItemViewFactory.FeedItemOptions call,final ArticleBvo art, final int post){
        holder = te;
        feedItem = fi;
        callback = call;
        article = art;
        position = post;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler so the NBS agent records the click; the
        // exit call runs after whichever branch is taken.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (ClipNavigator.displayMode != ClipNavigator.displayMode) {
            new ArticleOpener(holder.activity, feedItem, callback).openArticle(article, position);
        } else {
            new ArticleOpener(holder.activity, feedItem, callback).openArticleDirectly(article);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Click listener for a dynamic card's close icon. It passes the card's feed item to the feed
 * action callback that was found for the row.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedDynamicCloseListener implements View.OnClickListener {
   final FeedDynamicView owner;
   final MixFeedItemViewFactory.FeedActionCallback clickHandler;
   final MixFeedItemBvo feedItem;

   FeedDynamicCloseListener(FeedDynamicView owner, MixFeedItemViewFactory.FeedActionCallback clickHandler, MixFeedItemBvo feedItem) {
      this.owner = owner;
      this.clickHandler = clickHandler;
      this.feedItem = feedItem;
   }

   @Override
   public void onClick(View v) {
      // The enter and exit instrumentation calls bracket the callback, so the recorded click
      // covers only this handler's work.
      NBSActionInstrumentation.onClickEventEnter(v, this);
         clickHandler.onFeedAction(feedItem);
      NBSActionInstrumentation.onClickEventExit();
   }
}

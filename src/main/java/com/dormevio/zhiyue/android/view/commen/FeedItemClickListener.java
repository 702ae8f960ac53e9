/*
 * Reports a feed item click and then hands the item itself to LinkJumper, which picks the
 * destination. Unlike the other feed listeners, it reports before it navigates.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedItemClickListener implements View.OnClickListener {
    private final MixFeedItemViewFactory factory;
    private final MixFeedItemBvo feedItem;
    private final long adId;

    FeedItemClickListener(MixFeedItemViewFactory factory, MixFeedItemBvo feedItem, long adId) {
        this.factory = factory;
        this.feedItem = feedItem;
        this.adId = adId;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Reporting comes first, so the click is recorded even if the jump throws.
        factory.reportClick(feedItem, adId);
        LinkJumper.jump(factory.activity, feedItem);
        NBSActionInstrumentation.onClickEventExit();
    }
}

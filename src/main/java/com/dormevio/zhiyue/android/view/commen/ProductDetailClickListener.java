/*
 * Opens the product detail screen for a product id when a feed item is tapped, then records the
 * click. Analytics tracking runs only when feed metadata was supplied, but factory.reportClick
 * runs on every click.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductDetailClickListener implements View.OnClickListener {
    private final MixFeedItemViewFactory factory;
    private final String productId;
    private final FeedInfoBvo feedInfo;
    private final MixFeedItemBvo feedItem;
    private final long adId;
    private final String them;

    ProductDetailClickListener(MixFeedItemViewFactory factory, String productId, FeedInfoBvo feedInfo,
                               MixFeedItemBvo feedItem, long adId, String them) {
        this.factory = factory;
        this.productId = productId;
        this.feedInfo = feedInfo;
        this.feedItem = feedItem;
        this.adId = adId;
        this.them = them;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Both boolean flags are passed as false. The activity is started from the factory's
        // activity.
        OrderProductDetailInfoActivity.start(factory.activity, productId, false, false);
        if (feedInfo != null) {
            // The ad id is sent as a decimal string, and feedItem must be non-null whenever
            // feedInfo is.
            Analytics.trackFeedClick(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(), adId + "", "2", them);
        }
        factory.reportClick(feedItem, adId);
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Collapses a feed row when it is tapped by hiding the holder's root layout. The factory reference
 * is stored, but the handler does not read it.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.view.navigation.FeedArticleHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HideViewClickListener implements View.OnClickListener {
    final MixFeedItemViewFactory factory;
    final FeedArticleHolder holder;

    HideViewClickListener(MixFeedItemViewFactory factory, FeedArticleHolder holder) {
        this.factory = factory;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // GONE, unlike INVISIBLE, takes the row's space out of the layout, so the row collapses.
        holder.rootLayout.setVisibility(View.GONE);
        NBSActionInstrumentation.onClickEventExit();
    }
}

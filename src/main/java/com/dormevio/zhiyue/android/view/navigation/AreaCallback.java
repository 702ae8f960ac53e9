package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Close button of the area bar in a feed item: hides the whole item.
 */
@NBSInstrumented
class AreaCallback implements View.OnClickListener {
    final ArticleFeedItemView itemView;

    AreaCallback(ArticleFeedItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.itemView.rootLayout.setVisibility(View.GONE);
        NBSActionInstrumentation.onClickEventExit();
    }
}

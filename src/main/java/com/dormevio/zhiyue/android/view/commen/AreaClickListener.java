/*
 * Opens the keyword feed for the article's area, using its area id and name, and then passes the
 * same area id to factory.reportEvent. detail is read without a null check, so it must be set
 * before any click.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.activity.AreaKeyWordFeedActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AreaClickListener implements View.OnClickListener {
    private final MixFeedItemViewFactory factory;
    private final VoArticleDetail detail;
    AreaClickListener(MixFeedItemViewFactory factory, VoArticleDetail detail) {
        this.factory = factory;
        this.detail =detail;
    }
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        AreaKeyWordFeedActivity.start(factory.activity, detail.getAreaId(), detail.getAreaName());
        // The event is reported after the start request is made, so it is reported on every click
        // that gets this far.
        factory.reportEvent( detail.getAreaId());
        NBSActionInstrumentation.onClickEventExit();
    }
}

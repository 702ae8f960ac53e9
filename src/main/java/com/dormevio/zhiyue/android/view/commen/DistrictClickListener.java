/*
 * Opens the keyword feed for the article's district, using its district id and name, and then
 * passes the same district id to factory.reportEvent. detail is read without a null check, so it
 * must be non-null when the view is tapped.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.activity.AreaKeyWordFeedActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DistrictClickListener implements View.OnClickListener {
    private final MixFeedItemViewFactory factory;
    private final VoArticleDetail detail;
    DistrictClickListener(MixFeedItemViewFactory factory, VoArticleDetail detail) {
        this.factory = factory;
        this.detail =detail;
    }
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        AreaKeyWordFeedActivity.start(factory.activity, detail.getDistrictId(), detail.getDistrictName());
        // Reporting follows the start request, so both happen on every click. A null district id
        // is passed through unchanged.
        factory.reportEvent( detail.getDistrictId());
        NBSActionInstrumentation.onClickEventExit();
    }
}

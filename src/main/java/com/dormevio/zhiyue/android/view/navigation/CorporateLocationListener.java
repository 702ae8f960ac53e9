/*
 * Opens the route map screen when a merchant's location area is tapped. It passes the longitude
 * and latitude strings split out by CorporateHolder, together with the merchant's address, and
 * starts from the holder's activity.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedCorporate;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceRoadmapActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CorporateLocationListener implements View.OnClickListener {
    final CorporateHolder holder;
    final String longitude;
    final String latitude;
    final FeedCorporate corporate;

    /**
     * The coordinate strings are passed on unparsed; CorporateHolder creates this listener only
     * when both parts exist.
     */
    CorporateLocationListener(CorporateHolder corporateHolder, String longitude, String latitude, FeedCorporate feedCorporate) {
        this.holder = corporateHolder;
        this.longitude = longitude;
        this.latitude = latitude;
        this.corporate = feedCorporate;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ServiceRoadmapActivity.start(this.holder.activity, this.longitude, this.latitude, this.corporate.getAddress());
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Click handler that reads map coordinates stored as view tags and opens ServiceRoadmapActivity
 * for them, labelled with the provider's name.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The provider's address row: shows the way there on the map; its coordinates are the row's tags.
 */
@NBSInstrumented
class LocationClickListener implements View.OnClickListener {

    final ServiceDetailInfoActivity activity;

    LocationClickListener(ServiceDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Tags are keyed by drawable resource ids: icon_article holds the longitude and icon_ask
        // the latitude, so whoever sets them must use the same keys; start takes latitude before
        // longitude.
        String longitude = (String) v.getTag(R.drawable.icon_article);
        String latitude = (String) v.getTag(R.drawable.icon_ask);
        ServiceRoadmapActivity.start(activity, latitude, longitude, activity.provider.getName());
        NBSActionInstrumentation.onClickEventExit();
    }
}

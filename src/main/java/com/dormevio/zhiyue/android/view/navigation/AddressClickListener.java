/*
 * Click handler for a job card's address line: it opens the roadmap screen for the corporate's
 * address, using the owning holder's activity as context and the coordinates captured when the
 * holder built the listener.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceRoadmapActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressClickListener implements View.OnClickListener {

    final FeedJobHolderView owner;
    final String longitude;
    final String latitude;
    final JobBvo job;

    AddressClickListener(FeedJobHolderView owner, String longitude, String latitude, JobBvo job) {
        this.owner = owner;
        this.longitude = longitude;
        this.latitude = latitude;
        this.job = job;
    }

    @Override
    public void onClick(View v) {

        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Longitude is passed before latitude, matching the constructor order, while the holder
        // splits its location string latitude first.
        ServiceRoadmapActivity.start(owner.activity, longitude, latitude, job.getCorporate().getAddress());
        NBSActionInstrumentation.onClickEventExit();

    }
}

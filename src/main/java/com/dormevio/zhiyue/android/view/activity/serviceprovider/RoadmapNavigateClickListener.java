/*
 * Click handler that starts navigation from the user's current location to a destination fixed at
 * construction, labeled with the activity's title.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.NavigationHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RoadmapNavigateClickListener implements View.OnClickListener {
    final ServiceRoadmapActivity activity;
    /**
     * Destination coordinates, fixed for each listener.
     */
    final double latitude, longitude;

    RoadmapNavigateClickListener(ServiceRoadmapActivity serviceRoadmapActivity, double latitude, double longitude) {
        this.activity = serviceRoadmapActivity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // currentLocation is filled by the roadmap location listener's first fix; until then the
        // origin is passed as 0.0, 0.0.
        if (activity.currentLocation != null) {
            NavigationHelper.navigate(activity.getActivity(), activity.currentLocation.getLatitude(),
                    activity.currentLocation.getLongitude(), activity.title, latitude, longitude);
        } else {
            NavigationHelper.navigate(activity.getActivity(), 0.0, 0.0, activity.title, latitude, longitude);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

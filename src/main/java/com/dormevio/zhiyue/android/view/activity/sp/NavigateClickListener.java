/*
 * Click handler that starts navigation from the user's stored position to the coordinates it was
 * built with, passing the item's name along.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.location.Location;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.activity.navigation.NavigationHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NavigateClickListener implements View.OnClickListener {

    final SpMapDetailActivity activity;
    final SpItem item;
    final double latitude;
    final double longitude;

    NavigateClickListener(SpMapDetailActivity activity, SpItem item, double latitude, double longitude) {
        this.activity = activity;
        this.item = item;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls wrap the handler for the instrumentation agent, and exit is
        // reached only if navigate returns normally.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // currentLocation is set by the location listener on its first fix; before then it is
        // null, and 0,0 is sent as the origin instead.
        Location loc = activity.currentLocation;
        if (loc != null) {
            NavigationHelper.navigate(activity.getActivity(), loc.getLatitude(), loc.getLongitude(), item.getName(),
                    latitude, longitude);
        } else {
            NavigationHelper.navigate(activity.getActivity(), 0, 0, item.getName(), latitude, longitude);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}

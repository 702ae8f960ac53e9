/*
 * Toggles the post's location on tap: if the draft has no location, locating starts; otherwise the
 * current location is cleared.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocationClickListener implements android.view.View.OnClickListener {

    final PublishActivity activity;

    LocationClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // activity.draft must be non-null here; a blank location string counts as having no
        // location.
        if (StringUtils.isBlank(activity.draft.getLoc())) {
            activity.locationHelper.startLocate();
        } else {
            activity.locationHelper.clearLocation();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Lets one location button both add and remove the location on the submission screen.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocationClickListener2 implements View.OnClickListener{
    final TougaoActivity activity;
    LocationClickListener2(TougaoActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A blank draft location starts locating. Any non-blank location is cleared instead, so
        // the next tap after a stored location removes it.
        if (StringUtils.isBlank(activity.draft.getLoc()))
            activity.locationHelper.startLocating();
        else
            activity.locationHelper.clearLocation();
        NBSActionInstrumentation.onClickEventExit();
    }
}

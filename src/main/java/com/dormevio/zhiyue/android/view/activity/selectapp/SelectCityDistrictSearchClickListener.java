/*
 * Opens the city/district search screen when the search control is clicked, passing the activity's
 * current meta and the request code 10996; nothing happens while the meta is still null. NBS
 * instrumentation enter and exit calls wrap the work so the click is timed.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectCityDistrictSearchClickListener implements View.OnClickListener {
    /**
     * Owner instance
     */
    final SelectCityDistrictActivity activity;

    /**
     * @param activity owner instance
     */
    SelectCityDistrictSearchClickListener(SelectCityDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (activity.meta != null) {
            SelectCityDistrictSearchActivity.start(activity.getActivity(), activity.meta, 10996);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

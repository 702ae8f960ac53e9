/*
 * Forwards a click on the submit control to the owning activity's submitSelection, with NBS
 * instrumentation enter and exit calls around it so the click is timed; the listener keeps only
 * the activity it was built with.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectCityDistrictSubmitListener implements View.OnClickListener {
    /**
     * Owner instance
     */
    final SelectCityDistrictActivity activity;

    /**
     * @param activity owner instance
     */
    SelectCityDistrictSubmitListener(SelectCityDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.submitSelection();
        NBSActionInstrumentation.onClickEventExit();
    }

}

/*
 * Closes the search activity when the cancel view is tapped, without setting a result.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Closes the search screen without a result.
 */
@NBSInstrumented
class SearchCancelClickListener implements View.OnClickListener {
    final SelectCityDistrictSearchActivity activity;

    SearchCancelClickListener(SelectCityDistrictSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the work so the instrumentation records this click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}

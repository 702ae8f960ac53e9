/*
 * Click handler for the clear button of the city-district search screen; it keeps a reference to
 * that screen so it can reach the screen's keyword box.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Clears the search keyword.
 */
@NBSInstrumented
class SearchClearClickListener implements View.OnClickListener {
    final SelectCityDistrictSearchActivity activity;

    SearchClearClickListener(SelectCityDistrictSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // An empty string, not null, is set, so the box stays in place with no text; the calls
        // before and after bracket the click for instrumentation.
        activity.searchEditText.setText("");
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Opens the square search screen from the search icon with no prefilled text, showing the search
 * tip stored in user settings as its hint. It behaves the same as the search bar listener.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchIconClickListener implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;

    SearchIconClickListener(DistrictMenuWithFeedController districtMenuWithFeedController) {
        this.controller = districtMenuWithFeedController;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        SquareSearchActivity.startWithHint(this.controller.getActivity(), "", this.controller.userSettings.getSearchTip());
        // Called right after starting the search screen, so the switch happens without any
        // animation.
        this.controller.getActivity().overridePendingTransition(0, 0);
        NBSActionInstrumentation.onClickEventExit();
    }
}

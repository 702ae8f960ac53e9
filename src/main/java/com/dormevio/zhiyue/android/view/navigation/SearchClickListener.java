package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The search text in the district header: opens search with the user settings' tip as hint, like
 * the search bar, but keeps the normal activity transition.
 */
@NBSInstrumented
class SearchClickListener implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;

    SearchClickListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        SquareSearchActivity.startWithHint(controller.getActivity(), "", controller.userSettings.getSearchTip());
        NBSActionInstrumentation.onClickEventExit();
    }
}

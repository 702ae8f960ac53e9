/*
 * Click handler for the button of the empty collections page; it opens the nearby services screen
 * from the collections screen.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * The button of the empty collections page: goes to look at the services around.
 */
@NBSInstrumented
class DialogActions implements View.OnClickListener {
    final ServiceCollectionsActivity activity;

    DialogActions(ServiceCollectionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Passes an empty list and an empty keyword, not null, as the start arguments.
        ServiceAroundActivity.start(activity.getActivity(), new ArrayList<String>(), "");
        NBSActionInstrumentation.onClickEventExit();
    }
}

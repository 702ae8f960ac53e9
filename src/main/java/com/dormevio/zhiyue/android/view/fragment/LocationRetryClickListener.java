/*
 * Click handler for the location retry control. It calls load(true) on the guide location
 * fragment, between the NBS agent's click enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocationRetryClickListener implements View.OnClickListener {
    final FragmentGuideLocation locationFragment;

    LocationRetryClickListener(FragmentGuideLocation locationFragment) {
        this.locationFragment = locationFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        locationFragment.load(true);
        NBSActionInstrumentation.onClickEventExit();
    }
}

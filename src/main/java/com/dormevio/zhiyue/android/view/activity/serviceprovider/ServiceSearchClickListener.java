/*
 * Click handler that starts ServiceSearchActivity from the ServiceAroundActivity it was built
 * with, placing the launch between the instrumentation agent's enter and exit calls for the click.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceSearchClickListener implements View.OnClickListener {
    ServiceSearchClickListener(ServiceAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ServiceSearchActivity.start(this.activity);
        NBSActionInstrumentation.onClickEventExit();
    }

    final ServiceAroundActivity activity;
}

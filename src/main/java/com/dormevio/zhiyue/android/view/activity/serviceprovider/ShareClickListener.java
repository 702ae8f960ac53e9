/*
 * Forwards a click on the gallery's share button to ServiceDetailInfoActivity.onClick, passing the
 * view with id ib_asd_close, so the activity handles it as that view's click. The NBS enter and
 * exit calls wrap the forwarding.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The share button of the gallery: the same share as the header's.
 */
@NBSInstrumented
class ShareClickListener implements View.OnClickListener {

    final ServiceDetailInfoActivity activity;

    ShareClickListener(ServiceDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onClick(activity.findViewById(R.id.ib_asd_close));
        NBSActionInstrumentation.onClickEventExit();
    }
}

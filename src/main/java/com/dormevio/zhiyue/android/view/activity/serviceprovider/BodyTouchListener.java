/*
 * Click handler for the latest-review area of the detail screen; it passes the screen's product
 * and provider to the review list screen.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The latest review: opens all reviews of the product.
 */
@NBSInstrumented
class BodyTouchListener implements View.OnClickListener {

    final ServiceDetailInfoActivity activity;

    BodyTouchListener(ServiceDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The fields are read at click time, so the current product and provider are used, not
        // those at binding time.
        ServiceEvaluateListActivity.start(activity, activity.product, activity.provider);
        NBSActionInstrumentation.onClickEventExit();
    }
}

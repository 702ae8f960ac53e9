/*
 * Forwards a click on the preview screen's submit button to the activity's submit method, which
 * does all the work.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewSubmitClick implements View.OnClickListener {
    final OrderProductPreviewActivity activity;

    PreviewSubmitClick(OrderProductPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The listener holds no state of its own, so repeated taps each call submit again.
        activity.submit();
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Click handler for the review's back control. It finishes without setting a result, so the picker
 * receives RESULT_CANCELED and the shared selection is left unchanged.
 */
package com.imagepicker.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Leaves the selection review; the selection stays as it is.
 */
@NBSInstrumented
class EditBackClickListener implements View.OnClickListener {
    final ImagePreEditActivity activity;

    EditBackClickListener(ImagePreEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}

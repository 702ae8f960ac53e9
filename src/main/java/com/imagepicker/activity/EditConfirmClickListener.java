/*
 * Click handler for the review's confirm control. It finishes with RESULT_OK and no data; the
 * selected paths stay in SelectionManager.
 */
package com.imagepicker.activity;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Confirms the reviewed selection: the picker hands it back to its caller.
 */
@NBSInstrumented
class EditConfirmClickListener implements View.OnClickListener {
    final ImagePreEditActivity activity;

    EditConfirmClickListener(ImagePreEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // On RESULT_OK, ImagePickerActivity's onActivityResult hands the selected paths to its own
        // caller and finishes too.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}

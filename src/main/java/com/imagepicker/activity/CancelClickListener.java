/*
 * Handles cancel in the picker. It reports RESULT_CANCELED, empties the shared SelectionManager
 * selection and closes the activity, all between the click-instrumentation calls.
 */
package com.imagepicker.activity;

import android.app.Activity;
import android.view.View;

import com.imagepicker.manager.SelectionManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener {

    final ImagePickerActivity activity;

    CancelClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The result is set before finish so that it is delivered to the caller.
        this.activity.setResult(Activity.RESULT_CANCELED);
        // Clearing the singleton matters because the selection would otherwise survive into the
        // next use of the picker.
        SelectionManager.getInstance().removeAll();
        this.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Closes the preview screen with RESULT_OK when the complete button is tapped.
 */
package com.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmClickListener implements View.OnClickListener {

    final ImagePreActivity activity;

    ConfirmClickListener(ImagePreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The intent carries no extras. The selection is left in SelectionManager and is not
        // passed back in the result.
        this.activity.setResult(Activity.RESULT_OK, new Intent());
        this.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}

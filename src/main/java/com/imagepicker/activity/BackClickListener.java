/*
 * Closes the preview screen when the back icon is tapped. Because finish runs without setResult,
 * the caller gets the default RESULT_CANCELED.
 */
package com.imagepicker.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {

    final ImagePreActivity activity;

    BackClickListener(ImagePreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The click-instrumentation enter and exit calls wrap the only real action here.
        this.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}

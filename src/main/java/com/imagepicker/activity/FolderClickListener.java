/*
 * Forwards taps on the folder control to ImagePickerActivity.onFolderClick, between the
 * click-instrumentation enter and exit calls.
 */
package com.imagepicker.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FolderClickListener implements View.OnClickListener {

    final ImagePickerActivity activity;

    FolderClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity.onFolderClick();
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * A dialog button listener that performs no action beyond the click-instrumentation enter and exit
 * calls.
 */
package com.imagepicker.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoOpClickListener implements DialogUtils.ClickListener {

    final ImagePickerActivity activity;

    /**
     * The activity reference is stored but never read in onClick.
     */
    NoOpClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}

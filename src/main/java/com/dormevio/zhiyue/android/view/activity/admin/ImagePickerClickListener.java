/*
 * Click handler that opens the activity's image picker.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.ImageGridPicker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImagePickerClickListener implements View.OnClickListener {
    final TougaoAutoSaveActivity activity;

    ImagePickerClickListener(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ((ImageGridPicker)activity.imagePicker).openPicker();
        NBSActionInstrumentation.onClickEventExit();
    }
}

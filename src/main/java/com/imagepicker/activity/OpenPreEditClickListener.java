/*
 * Opens ImagePreEditActivity from the picker for a result. The answer comes back to the picker's
 * onActivityResult with request code 4.
 */
package com.imagepicker.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenPreEditClickListener implements View.OnClickListener {

    final ImagePickerActivity activity;

    OpenPreEditClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Intent intent = new Intent(this.activity, ImagePreEditActivity.class);
        // Code 4 is the value the picker's result handling has to match to recognise this screen's
        // reply.
        this.activity.startActivityForResult(intent, 4);
        NBSActionInstrumentation.onClickEventExit();
    }
}

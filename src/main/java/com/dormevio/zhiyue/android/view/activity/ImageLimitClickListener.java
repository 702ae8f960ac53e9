/*
 * Acts as the click handler the vertical controller puts on its buttons once the image selection
 * is full. It shows the limit toast and then passes the tap to the host listener, if one is set.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImageLimitClickListener implements View.OnClickListener {

    final ImageUploadController controller;

    ImageLimitClickListener(ImageUploadController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        controller.activity.showToast(R.string.images_reach_limit);
        if (controller.listener != null) {
            controller.listener.onImageButtonClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

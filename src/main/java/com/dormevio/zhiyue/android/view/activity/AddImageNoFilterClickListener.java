/*
 * Handles taps on the add cell placed after existing items in the horizontal grid. It keeps the
 * same limit toast as the empty-grid add cell but ignores the post screen's multi-select switch.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddImageNoFilterClickListener implements View.OnClickListener {

    final HorizontalImageUploadController.ImageGridAdapter adapter;

    AddImageNoFilterClickListener(HorizontalImageUploadController.ImageGridAdapter imageGridAdapter) {
        this.adapter = imageGridAdapter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (adapter.controller.selectedImageInfos.size() >= adapter.controller.maxSize) {
            ToastUtils.show(adapter.activity, "图片不能大于" + adapter.controller.maxSize + "张");
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Multi-select here depends only on maxSize, so a limit of 1 opens single selection
        // whatever the post screen's setting.
        adapter.controller.pickerDialog.showPicker(adapter.controller.maxSize > 1, adapter.controller.maxSize, adapter.controller.selectedImageInfos, adapter.controller.choiceItems);
        NBSActionInstrumentation.onClickEventExit();
    }

}

/*
 * Handles the add button of the vertical upload controller, choosing a picker from two sticky
 * EventBus events. WebChooseInstantVideoEvent supplies the web-video flags and a video cap, and
 * WebOpenFilterEvent supplies the clip flag. When the events are absent, the defaults lead to the
 * default picker. A clip flag of 1 leads to the clip-capable picker, and the choice then depends
 * on whether the first selected item is a video and how many items are already chosen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.event.WebChooseInstantVideoEvent;
import com.dormevio.zhiyue.android.event.WebOpenFilterEvent;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.eventbus.EventBus;

@NBSInstrumented
class AddImageSelectClickListener implements View.OnClickListener {

    final ImageUploadController controller;

    AddImageSelectClickListener(ImageUploadController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The host listener hears about the tap before any picker opens, including taps that end
        // in a limit toast.
        if (controller.listener != null) {
            controller.listener.onImageButtonClick(v);
        }

        // These defaults apply when the sticky events are absent. A maxSize of -1 makes the video
        // cap check below fail whenever the first selected item is a video.
        int flag = -1;
        boolean isWebChooseVideo = false;
        boolean isRevertWebChooseVideo = false;
        int maxSize = -1;

        WebChooseInstantVideoEvent webChooseInstantVideo = EventBus.getDefault().getStickyEvent(WebChooseInstantVideoEvent.class);
        if (webChooseInstantVideo != null) {
            isWebChooseVideo = webChooseInstantVideo.isWebChooseVideo();
            isRevertWebChooseVideo = webChooseInstantVideo.isRevertWebChooseVideo();
            maxSize = webChooseInstantVideo.getMaxSize();
        }


        WebOpenFilterEvent webOpenFilter = EventBus.getDefault().getStickyEvent(WebOpenFilterEvent.class);
        if (webOpenFilter != null) {
            flag = webOpenFilter.getIsVideoClip();
        }

        // Example: flag 1, no web video choice, and a first item that is a video with 2 selected
        // and a cap of 3 opens the clip picker. With a cap of 2 it shows the video limit toast
        // instead.
        if (flag == 1) {
            if (!isWebChooseVideo) {

                if (controller.selectedImageInfos.size() > 0 && controller.selectedImageInfos.get(0).getType() == ImageDraftImpl.TYPE.VIDEO) { // 上传的视频

                    // 在允许范围内可以添加
                    if (maxSize > controller.selectedImageInfos.size()) {
                        controller.imagePicker.allowVideoClip = true;
                        if (isRevertWebChooseVideo) {
                            controller.imagePicker.revertWebChooseVideo = true;
                        } else {
                            controller.imagePicker.revertWebChooseVideo = false;
                        }
                        controller.imagePicker.openPicker(controller.selectedImageInfos);
                    } else {
                        controller.activity.showToast(R.string.video_reach_limit);
                        if (controller.listener != null) {
                            controller.listener.onImageButtonClick(v);
                        }
                    }

                } else { // 上传的是图片
                    controller.imagePicker.allowVideoClip = true;
                    if (isRevertWebChooseVideo) {
                        controller.imagePicker.revertWebChooseVideo = true;
                    } else {
                        controller.imagePicker.revertWebChooseVideo = false;
                    }
                    controller.imagePicker.openPicker(controller.selectedImageInfos);
                }
            } else {
                controller.imagePicker.allowVideoClip = false;
                controller.imagePicker.openDefaultPicker();
            }
        } else {
            controller.imagePicker.openDefaultPicker();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

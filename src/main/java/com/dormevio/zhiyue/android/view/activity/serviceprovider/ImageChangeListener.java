/*
 * Receives the collected-state query for ServiceDetailInfoActivity and mirrors the answer onto
 * collectIcon's selected state.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Whether the signed-in user has collected the product: the collect icon shows it.
 */
class ImageChangeListener implements AsyncQueryTask.ActionCallback<Boolean> {

    final ServiceDetailInfoActivity activity;

    ImageChangeListener(ServiceDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Boolean collected, int count) {
        // On an exception, a null answer or a finishing activity, the icon keeps whatever state it
        // had, so a failed query never clears it.
        if (e == null && collected != null && !activity.isFinishing()) {
            activity.collectIcon.setSelected(collected);
        }
    }
}

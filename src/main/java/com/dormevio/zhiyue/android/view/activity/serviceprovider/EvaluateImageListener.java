package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.AlbumPicker;

/**
 * Image count of the evaluation: reaching the limit is told to the user.
 */
class EvaluateImageListener implements AlbumPicker.AlbumCountListener {

    final ServiceEvaluteActivity activity;

    EvaluateImageListener(ServiceEvaluteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageCountChanged(int total, int current) {
        if (current >= total) {
            ToastUtils.showToast(activity, R.string.images_reach_limit);
        }
    }
}

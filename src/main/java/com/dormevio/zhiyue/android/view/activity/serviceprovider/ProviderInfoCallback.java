/*
 * Receives the merchant info for ServiceProductEditActivity and passes usable data to
 * onProviderInfoLoaded. Every other outcome ends in a toast that starts with the get_fail string,
 * and a null result shows that text alone. Nothing happens once the activity is finishing.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * 商家信息获取
 */
class ProviderInfoCallback implements AsyncQueryTask.ActionCallback<ProviderRespMeta> {

    final ServiceProductEditActivity activity;

    ProviderInfoCallback(ServiceProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, ProviderRespMeta result, int page) {

        onProviderLoaded(e, result, page);
    }

    public void onProviderLoaded(Exception e, ProviderRespMeta meta,
                                 int pageNo) {
        // Checked first, so a result that arrives after the screen began closing neither toasts
        // nor updates it.
        if (activity.isFinishing())
            return;
        if (e != null) {
            // A thrown exception appends its message directly after the failure text.
            ToastUtils.show(activity.getActivity(), activity.getString(R.string.get_fail) + e.getMessage());
        } else if (meta != null && meta.getCode() == 0 && meta.getData() != null) {
            ProviderMeta data = meta.getData();
            if (!activity.isFinishing()) {
                activity.onProviderInfoLoaded(data);
            }
        } else {
            // Other non-null results append ':' and the code, so code 3 shows the failure text followed by
            // ":3".
            ToastUtils.show(activity.getActivity(), activity.getString(R.string.get_fail) + (meta != null ? ":" + meta.getCode() : ""));
        }
    }
}

/*
 * Callback of the request that saves a provider description edit. It holds the edit activity and
 * the patch meta it sent, does nothing when the request begins, and on the answer either closes
 * the page with a result or shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDescriptionPatchMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Answer to saving the service provider's description: on code 0 the
 * caller is told RESULT_OK and the page closes; else the server's message (or an unknown error).
 */
class DescSaveCallback implements AsyncQueryTask.ActionCallback<ActionMessage> {
    final VipServiceDescEditActivity activity;
    final ProviderDescriptionPatchMeta meta;

    DescSaveCallback(VipServiceDescEditActivity activity, ProviderDescriptionPatchMeta meta) {
        this.activity = activity;
        this.meta = meta;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage result, int count) {
        // Success needs no exception, a non-null result and code 0; anything else falls through to
        // the message branches.
        if (e == null && result != null && result.getCode() == 0) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (result != null && StringUtils.isNotBlank(result.getMessage())) {
            ToastUtils.show(activity, result.getMessage());
        } else {
            ToastUtils.show(activity, activity.getString(R.string.error_unknown));
        }
    }
}

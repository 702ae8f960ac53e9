/*
 * Relays a provider-info query to a BaseServicePersonProviderInfoActivity.Callback. onBegin and
 * the result are forwarded, and a null callback turns both into no-ops.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;


import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * 服务商信息获取 转交回调
 */
class OnOffCheckClickListener implements AsyncQueryTask.ActionCallback<ProviderRespMeta> {

    final ServicePersonProviderInfoActivity activity;
    final BaseServicePersonProviderInfoActivity.Callback callback;

    OnOffCheckClickListener(ServicePersonProviderInfoActivity activity, BaseServicePersonProviderInfoActivity.Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onBegin() {
        if (callback != null) {
            callback.onBegin();
        }
    }

    @Override
    public void handle(Exception e, ProviderRespMeta result, int page) {

        onResult(e, result, page);
    }

    public void onResult(Exception e, ProviderRespMeta data, int page) {

        if (callback != null) {
            // Only the inner provider data is passed on, or null when the response itself is null.
            // The response code is not checked here, so the callback must judge an empty or failed
            // result itself.
            callback.onResult(e, data != null ? data.getData() : null);

        }
    }
}

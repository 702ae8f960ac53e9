package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;

/**
 * Handles a reloaded page of reviews as EvaluateLoadCallback does. The title count is not changed
 * here.
 */
class EvaluateReloadCallback extends EvaluateLoadCallback {

    EvaluateReloadCallback(ServiceEvaluateListActivity activity) {
        super(activity);
    }

    @Override
    void showTotal(ReviewMetas metas) {
    }
}

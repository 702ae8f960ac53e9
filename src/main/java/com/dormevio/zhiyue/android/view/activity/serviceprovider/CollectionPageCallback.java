package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import java.util.List;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * A page of the collections came: a reload replaces the list, a further page is added to it; the
 * offset moves on to the next page, and the list's bottom loads more while pages are left.
 */
class CollectionPageCallback implements AsyncQueryTask.ActionCallback<ProductMetas> {
    final ServiceCollectionsActivity activity;
    final boolean isReload;

    CollectionPageCallback(ServiceCollectionsActivity activity, boolean isReload) {
        this.activity = activity;
        this.isReload = isReload;
    }

    @Override
    public void onBegin() {
        activity.setLoadingVisible(true);
    }

    @Override
    public void handle(Exception e, ProductMetas result, int count) {
        activity.setLoadingVisible(false);
        activity.collectionAdapter.stopRefresh();
        if (activity.isFinishing()) {
            return;
        }
        if (e != null || result == null || result.getCode() != 0) {
            String msg = result != null ? result.getMessage() : e != null ? e.getMessage() : null;
            ToastUtils.showToast(activity, StringUtils.isNotBlank(msg) ? msg : activity.getString(R.string.load_data_failed));
            return;
        }
        List<ProductMeta> data = result.getData();
        if (isReload) {
            activity.collectionAdapter.setData(data);
        } else {
            activity.collectionAdapter.appendData(data);
        }
        activity.offset++;
        activity.collectionAdapter.setHasMore(result.getPage() != null && result.getPage().hasMore());
    }
}

package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads the liked service providers from the server. The list comes whole, so load-more asks for
 * the same list again.
 */
class LikedSpsLoadTask extends AsyncQueryTask<SpItemList> {
    LikedSpsLoadTask(CorporateHomeController controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }

    final CorporateHomeController controller;
    final boolean refresh;

    @Override
    protected void query(AsyncQueryTask<SpItemList>.QueryState queryState) throws Exception {
        queryState.result = controller.zhiyueModel.zhiyueApi.getLikedSpItems(
                refresh ? CacheStrategy.REMOTE_ONLY : CacheStrategy.REMOTE_FIRST, "0");
        queryState.count = queryState.result != null && queryState.result.getItems() != null
                ? queryState.result.getItems().size() : 0;
    }
}

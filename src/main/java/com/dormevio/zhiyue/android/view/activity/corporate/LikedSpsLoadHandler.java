/*
 * Receives the liked service providers. It ends any refresh, then wraps each SpItem in a
 * MixFeedItemBvo so the shared adapter can title it with the provider's name and route its long
 * press to the service-provider action.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each liked service provider as one row tagged "sp"; the list comes whole, so load-more is
 * turned off.
 */
class LikedSpsLoadHandler implements AsyncQueryTask.ActionCallback<SpItemList> {
    LikedSpsLoadHandler(CorporateHomeController controller) {
        this.controller = controller;
    }

    final CorporateHomeController controller;

    @Override
    public void onBegin() {
        // Shows the loading-more footer before the task runs.
        controller.listView.setLoadingMore();
    }

    @Override
    public void handle(Exception e, SpItemList result, int count) {
        controller.completeRefreshIfNeeded();
        // An error, a null result and an empty list all end the same way: rows cleared and the
        // empty state shown, with no error message.
        if (e != null || result == null || result.getItems() == null || result.getItems().isEmpty()) {
            controller.clearData();
            controller.showNoData("");
            return;
        }
        List<MixFeedItemBvo> items = new ArrayList<>();
        for (SpItem spItem : result.getItems()) {
            MixFeedItemBvo item = new MixFeedItemBvo();
            item.setSpItem(spItem);
            // The adapter titles these rows by the provider's name; the type is shown only when no
            // title source is set.
            item.setType("sp");
            items.add(item);
        }
        controller.setData(items);
        controller.setLoadMoreEnabled(false);
    }
}

/*
 * Shows a page of activity items on the corporate home list. onBegin puts the list into its
 * loading-more state. handle casts the result to ItemTypeMetas, finishes refresh and removes the
 * old activity footer. Empty or failed results add an owner footer or a visitor guide footer, and
 * show the no-data view only on refresh. Otherwise the items are set on the list, with load-more
 * on when the next cursor is positive.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.widget.ListView;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class MixFeedLoadHandler implements AsyncQueryTask.ActionCallback {
    MixFeedLoadHandler(CorporateHomeController controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }

    final CorporateHomeController controller;
    final boolean refresh;

    @Override
    public void handle(Exception ex, Object itemMetas, int totalCount) {
        showItemMetas(ex, (ItemTypeMetas) itemMetas, totalCount);
    }

    @Override
    public void onBegin() {
        controller.listView.setLoadingMore();
    }

    public void showItemMetas(Exception e, ItemTypeMetas itemList, int total_count) {
        controller.completeRefreshIfNeeded();
        if (controller.listView.getRefreshableView().getFooterViewsCount() > 0)
            controller.listView.getRefreshableView().removeFooterView(controller.frameActivity.getActivityFooter("-"));
        // A failed or empty paging load keeps the existing rows and changes only the footer,
        // because showNoData is called only on refresh.
        if (e != null || itemList == null || itemList.getItems() == null || itemList.getItems().size() <= 0) {
            if (refresh)
                controller.showNoData("");
            if (controller.isMine) {
                controller.listView.getRefreshableView().addFooterView(controller.frameActivity.getActivityFooter("发布动态提升曝光度"));
                return;
            }
            controller.listView.getRefreshableView().addFooterView(controller.frameActivity.getActivityGuideFooter("暂未发布动态", "点击右上角关注新动态随时看", null, null));
            return;
        }
        boolean haveData = false;
        boolean haveMore = false;
        if (itemList != null && itemList.getItems() != null && itemList.getItems().size() > 0)
            haveData = true;
        // For example, getLongNext() of 20 turns load more on, while 0 or a negative value turns
        // it off.
        if (itemList.getLongNext() > 0L)
            haveMore = true;
        // The items go straight to setData with no merging here, so rows kept across pages must
        // already be in itemList.
        controller.setData(itemList.getItems());
        if (!haveData)
            controller.showNoData("");
        else
        if (!haveMore)
            controller.setLoadMoreEnabled(false);
        else
            controller.setLoadMoreEnabled(true);
    }
}

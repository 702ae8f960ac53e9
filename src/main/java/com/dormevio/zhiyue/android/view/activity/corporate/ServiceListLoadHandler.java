/*
 * Shows the controller user's service list on the corporate home. It casts the result to
 * ServiceList.DataBean, finishes refresh and removes the collect footer. An error or an empty
 * article list shows the no-data view with an owner or visitor service footer. Otherwise it
 * converts the data with toServiceItems and replaces the controller's postItems on refresh or
 * appends to it when paging. It sets that list and turns load-more on when next is positive. Any
 * exception is logged.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.widget.ListView;

import com.dormevio.zhiyue.android.api.model.meta.ServiceList;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;

class ServiceListLoadHandler implements AsyncQueryTask.ActionCallback{
    ServiceListLoadHandler(CorporateHomeController controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }
    final CorporateHomeController controller;
    final boolean refresh;
    @Override
    public void handle(Exception ex, Object data, int totalCount) {
        showServiceList(ex, (ServiceList.DataBean) data, totalCount);
    }
    public void showServiceList(Exception e, ServiceList.DataBean dataDoubleColumn, int totalCount){
        try {
            controller.completeRefreshIfNeeded();
            if (controller.listView.getRefreshableView().getFooterViewsCount() > 0)
                controller.listView.getRefreshableView().removeFooterView(controller.frameActivity.getCollectFooter("-"));
            // Unlike MixFeedLoadHandler, the no-data view is shown for empty results when paging
            // too, not only on refresh.
            if (e != null || dataDoubleColumn == null || dataDoubleColumn.getArticles() == null || dataDoubleColumn.getArticles().size() <= 0) {
                controller.showNoData("");
                if (controller.isMine) {
                    controller.listView.getRefreshableView().addFooterView(controller.frameActivity.getServiceFooter("您还没有发布本地服务哦~"));
                    return;
                }
                controller.listView.getRefreshableView().addFooterView(controller.frameActivity.getServiceFooter("暂无本地服务"));
                return;
            }
            boolean haveData = false;
            boolean haveMore = false;
            // A refresh clears the old list before replacing it, while paging keeps adding to
            // postItems. For example, two pages that each convert to 10 items leave 20 rows.
            if (refresh) {
                if (controller.postItems != null)
                    controller.postItems.clear();
                controller.postItems = controller.toServiceItems(dataDoubleColumn);
            } else {
                if (controller.postItems == null)
                    controller.postItems = new ArrayList<>();
                controller.postItems.addAll(controller.toServiceItems(dataDoubleColumn));
            }
            controller.setData(controller.postItems);
            if (dataDoubleColumn != null && dataDoubleColumn.getArticles() != null && dataDoubleColumn.getArticles().size() > 0)
                haveData = true;
            // This is the same next value that ServiceListLoadTask has already stored as the
            // shared offset.
            if (dataDoubleColumn.getNext() > 0)
                haveMore = true;
            if (!haveData)
                controller.showNoData("");
            else if (!haveMore)
                controller.setLoadMoreEnabled(false);
            else
                controller.setLoadMoreEnabled(true);
        }catch (Exception ee){
            Logger.e("CorporateHomeLoadController", "loadCollectPost handle error : ", ee);
        }
    }
    @Override
    public void onBegin() {
    }
}

/*
 * Shows the controller user's tickets on the corporate home. It finishes refresh and removes the
 * ticket footer. On refresh, an empty or missing result shows the no-data view with an owner
 * footer or a visitor guide footer. A non-empty result is converted with toTicketItems into the
 * controller's serviceItems, replaced on refresh or appended when paging. That list is then set,
 * with load-more on only when the next cursor is positive. Any exception inside is logged.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.widget.ListView;

import com.dormevio.zhiyue.android.api.model.meta.ticket.MyTicketList;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;

class TicketListLoadHandler implements AsyncQueryTask.ActionCallback{
    TicketListLoadHandler(CorporateHomeController controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }
    final CorporateHomeController controller;
    final boolean refresh;
    @Override
    public void handle(Exception ex, Object data, int totalCount) {
        showTicketList(ex, (MyTicketList) data, totalCount);
    }
    public void showTicketList(Exception e, MyTicketList dataDoubleColumn, int totalCount){
        try {
            controller.completeRefreshIfNeeded();
            if (controller.listView.getRefreshableView().getFooterViewsCount() > 0)
                controller.listView.getRefreshableView().removeFooterView(controller.frameActivity.getTicketFooter("-"));
            if (e != null || dataDoubleColumn == null || dataDoubleColumn.getItems() == null || dataDoubleColumn.getItems().size() <= 0) {
                // This inner check looks only at the data, not at e. A paging load that fails or
                // comes back empty changes neither the list nor the footer. So does a refresh that
                // reports an error but still carries items.
                if (refresh && (dataDoubleColumn == null || dataDoubleColumn.getItems() == null || dataDoubleColumn.getItems().size() <= 0)) {
                    controller.showNoData("");
                    if (controller.isMine) {
                        controller.listView.getRefreshableView().addFooterView(controller.frameActivity.getTicketFooter("快速添加优惠券提升营业额"));
                        return;
                    }
                    controller.listView.getRefreshableView().addFooterView(controller.frameActivity.getTicketGuideFooter("暂未发布优惠券", "点击右上角关注好物随时抢", null, null));
                    return;
                }
            } else {
                boolean haveData = false;
                boolean haveMore = false;
                // Ticket rows are kept in serviceItems, which is separate from the postItems and
                // feedItems lists written by the other handlers.
                if (refresh) {
                    if (controller.serviceItems != null)
                        controller.serviceItems.clear();
                    controller.serviceItems = controller.toTicketItems(dataDoubleColumn);
                } else {
                    if (controller.serviceItems == null)
                        controller.serviceItems = new ArrayList<>();
                    controller.serviceItems.addAll(controller.toTicketItems(dataDoubleColumn));
                }
                controller.setData(controller.serviceItems);
                if (dataDoubleColumn != null && dataDoubleColumn.getItems() != null && dataDoubleColumn.getItems().size() > 0)
                    haveData = true;
                // For example, getLongNext() of 20 keeps load more on and 0 turns it off.
                // TicketListLoadTask stores the same value as the next offset.
                if (dataDoubleColumn.getLongNext() > 0L)
                    haveMore = true;
                if (!haveData) {
                    controller.showNoData("");
                } else if (!haveMore) {
                    controller.setLoadMoreEnabled(false);
                } else {
                    controller.setLoadMoreEnabled(true);
                }
            }
        } catch (Exception ee) {
            Logger.e("CorporateHomeLoadController", "loadTicketList handle error : ", ee);
        }
    }
    @Override
    public void onBegin() {
    }
}

/*
 * Receives the result of the liked-articles load. It ends any pull-to-refresh first, then either
 * keeps the rows after an error, shows the empty state when no post rows can be built, or replaces
 * the rows and decides from the link's next cursor whether paging goes on.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Shows the liked articles as post rows; load-more stays on while the link has a next cursor.
 */
class LikedArticlesLoadHandler implements AsyncQueryTask.ActionCallback<CardLink> {
    LikedArticlesLoadHandler(CorporateHomeController controller) {
        this.controller = controller;
    }

    final CorporateHomeController controller;

    @Override
    public void onBegin() {
        // Shows the loading-more footer before the task runs.
        controller.listView.setLoadingMore();
    }

    @Override
    public void handle(Exception e, CardLink result, int count) {
        controller.completeRefreshIfNeeded();
        if (e != null) {
            // Rows already shown stay, and load-more stays on, so reaching the end again tries
            // once more.
            controller.setLoadMoreEnabled(true);
            return;
        }
        List<MixFeedItemBvo> items = controller.toPostItems2(result);
        if (items == null) {
            controller.clearData();
            controller.showNoData("");
            return;
        }
        controller.setData(items);
        // A blank next cursor, "0" or "-1" ends paging; a cursor such as "40" keeps load-more on.
        controller.setLoadMoreEnabled(StringUtils.isNotBlank(result.getNext()) && !"0".equals(result.getNext()) && !"-1".equals(result.getNext()));
    }
}

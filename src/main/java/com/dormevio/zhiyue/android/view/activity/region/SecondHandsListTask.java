/*
 * Background query for the plain goods list. It reads the activity's clip, type, area, trade type,
 * sort order, new and featured flags, price bounds and page size, then calls the model's
 * getSecondHands. It stores the page as the result and its next offset as the count.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SecondHandsListTask extends AsyncQueryTask<SecondHandsListItems> {
    final SecondGoodsListActivity activity;
    final boolean refresh;

    SecondHandsListTask(SecondGoodsListActivity secondGoodsListActivity, boolean z) {
        activity = secondGoodsListActivity;
        refresh = z;
    }

    @Override
    protected void query(AsyncQueryTask<SecondHandsListItems>.TaskResult taskResult) throws Exception {
        // A refresh resets the offset to 0 so the first page is fetched again; otherwise the saved
        // offset continues paging.
        SecondHandsListItems items = ZhiyueApplication.getInstance().getModel().getSecondHands(this.activity.clipId, this.activity.typeId, this.activity.areaId, this.activity.tradeType, this.activity.sortOrder, this.activity.cachedWidth, this.activity.cachedHeight, this.activity.selectedSortIndex, this.activity.selectedAreaIndex, this.activity.size, this.refresh ? 0 : this.activity.offset);
        if (items != null) {
            taskResult.result = items;
            taskResult.count = items.next;
        }
    }
}

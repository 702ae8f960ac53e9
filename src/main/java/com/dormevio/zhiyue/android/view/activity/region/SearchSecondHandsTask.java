/*
 * Background query for a keyword search of second-hand goods. It passes the activity's keyword and
 * all its current filter fields to the model's searchSecondHands, then stores the returned page as
 * the result and its next offset as the count.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SearchSecondHandsTask extends AsyncQueryTask<SecondHandsListItems> {
    final SecondGoodsListActivity activity;
    final boolean refresh;

    SearchSecondHandsTask(SecondGoodsListActivity secondGoodsListActivity, boolean z) {
        activity = secondGoodsListActivity;
        refresh = z;
    }

    @Override
    protected void query(AsyncQueryTask<SecondHandsListItems>.TaskResult taskResult) throws Exception {
        // A refresh asks from offset 0; otherwise the search continues from the offset the
        // activity saved.
        SecondHandsListItems result = ZhiyueApplication.getInstance().getModel().searchSecondHands(this.activity.keyword, this.activity.clipId, this.activity.typeId, this.activity.areaId, this.activity.tradeType, this.activity.sortOrder, this.activity.cachedWidth, this.activity.cachedHeight, this.activity.selectedSortIndex, this.activity.selectedAreaIndex, this.activity.size, this.refresh ? 0 : this.activity.offset);
        // A null result leaves both the task result and the count unset.
        if (result != null) {
            taskResult.result = result;
            taskResult.count = result.next;
        }
    }
}

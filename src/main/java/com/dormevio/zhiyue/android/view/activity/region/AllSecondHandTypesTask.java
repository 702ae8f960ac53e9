/*
 * Runs as an AsyncQueryTask: query asks the sort holder's service for every second-hand type of
 * the holder's clip and hands back the Boolean that the service returns as the task result.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class AllSecondHandTypesTask extends AsyncQueryTask<Boolean> {
    final SecondFilterView.SortFilterHolder holder;
    final SecondFilterView view;

    AllSecondHandTypesTask(SecondFilterView.SortFilterHolder sortFilterHolder, SecondFilterView secondFilterView) {
        holder = sortFilterHolder;
        view = secondFilterView;
    }

    @Override
    protected void query(AsyncQueryTask<Boolean>.TaskResult taskResult) throws Exception {
        taskResult.result = this.holder.service.getAllSecondHandTypes(this.holder.clipId);
    }
}

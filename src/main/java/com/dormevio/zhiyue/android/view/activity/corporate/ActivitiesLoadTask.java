/*
 * Fetches a user's activity feed of type "postNoOfferJobs" from the controller's user-activities
 * manager, on the query side of an AsyncQueryTask. A refresh loads the first page and can first
 * clear the controller's cached activities. Otherwise it loads one more page and then reads the
 * list back through getActivities. In that case count holds the number that the load call
 * returned, not the size of the list.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ActivitiesLoadTask extends AsyncQueryTask<ItemTypeMetas> {
    ActivitiesLoadTask(CorporateHomeController controller, boolean flag, boolean flag1, String userId, int page_size) {
        this.controller = controller;
        refresh = flag;
        clearFirst = flag1;
        this.userId = userId;
        pageSize = page_size;
    }

    final CorporateHomeController controller;
    final boolean refresh;
    final boolean clearFirst;
    final String userId;
    final int pageSize;

    @Override
    protected void query(AsyncQueryTask<ItemTypeMetas>.QueryState queryState) throws Exception {
        // On refresh, count is the size of the returned list, or 0 when the manager returns null.
        if (refresh) {
            if (clearFirst)
                controller.clearUserActivities();
            ItemTypeMetas activityList = controller.zhiyueModel.getUserActivitysManager().loadUserActivitiesNew(userId, "postNoOfferJobs", pageSize);
            queryState.result = activityList;
            queryState.count = queryState.result != null ? queryState.result.size() : 0;
        } else {
            // The load call has to run before getActivities, because the result is read back from
            // the manager afterwards rather than taken from this call.
            queryState.count = controller.zhiyueModel.getUserActivitysManager().loadUserActivitiesMore(userId, "postNoOfferJobs", pageSize);
            queryState.result = controller.zhiyueModel.getUserActivitysManager().getActivities(userId, "postNoOfferJobs");
        }
    }
}

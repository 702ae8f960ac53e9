/*
 * Background query for a user's activity items of a given type, loaded in pages of 20. A refresh
 * can clear the cache and then loads a first page. A load-more call fetches the next page and then
 * returns the manager's full list for that user and type.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class UserActivitiesQuery extends AsyncQueryTask<ItemTypeMetas> {
    final OtherProfileSubjectsActivity activity;
    final boolean clearCache;
    final boolean refresh;
    final String type;
    final String userId;

    /**
     * The constructor arguments are, in order, refresh, clearCache, userId and type.
     */
    UserActivitiesQuery(OtherProfileSubjectsActivity otherProfileSubjectsActivity, boolean z, boolean z2, String str, String str2) {
        this.activity = otherProfileSubjectsActivity;
        this.refresh = z;
        this.clearCache = z2;
        this.userId = str;
        this.type = str2;
    }

    @Override
    protected void query(AsyncQueryTask<ItemTypeMetas>.QueryHolder queryHolder) throws Exception {
        int i = 0;
        if (this.refresh) {
            if (this.clearCache) {
                this.activity.zhiyueModel.getUserActivitysManager().clean(this.userId, this.type);
            }
            queryHolder.result = this.activity.zhiyueModel.getUserActivitysManager().loadUserActivitiesNew(this.userId, this.type, 20);
            if (queryHolder.result != null) {
                // On refresh, the count is the size of the returned page, or 0 when nothing came
                // back. On load-more, it is whatever loadUserActivitiesMore returns.
                i = queryHolder.result.size();
            }
            queryHolder.count = i;
            return;
        }
        queryHolder.count = this.activity.zhiyueModel.getUserActivitysManager().loadUserActivitiesMore(this.userId, this.type, 20);
        queryHolder.result = this.activity.zhiyueModel.getUserActivitysManager().getActivities(this.userId, this.type);
    }
}

/*
 * Loads one page of tabloid history. query calls the model's API with the cursor next and a page
 * size of twenty, and places the response in the result holder that the paged-load base class
 * passes in.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBvo;
import com.dormevio.zhiyue.android.view.task.PagedLoadTask;

class TabloidHistoryTask extends PagedLoadTask<TabloidHistoryBvo> {
    final ZhiyueModel zhiyueModel;
    final String next;

    TabloidHistoryTask(ZhiyueModel model, String next) {
        this.zhiyueModel = model;
        this.next = next;
    }

    @Override
    protected void query(PagedLoadTask<TabloidHistoryBvo>.QueryResult queryResult) throws Exception {
        queryResult.result = this.zhiyueModel.zhiyueApi.loadTabloidHistory(this.next, "20");
    }
}

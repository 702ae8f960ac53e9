/*
 * Loads a single tabloid by its id. query forwards tabloidId to the model's API and stores the
 * returned TabloidBean in the result holder that the paged-load base class supplies.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.task.PagedLoadTask;

class TabloidQueryTask extends PagedLoadTask<TabloidBean> {
    final ZhiyueModel zhiyueModel;
    final String tabloidId;

    TabloidQueryTask(ZhiyueModel model, String tabloidId) {
        this.zhiyueModel = model;
        this.tabloidId = tabloidId;
    }

    @Override
    protected void query(PagedLoadTask<TabloidBean>.QueryResult queryResult) throws Exception {
        queryResult.result = this.zhiyueModel.zhiyueApi.loadTabloid(this.tabloidId);
    }
}

/*
 * Background query that asks the app model for the diversion click result of one bar type and
 * stores it in the query context for the task's callback.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ClickDiversionsBean;
import com.dormevio.zhiyue.android.api.model.meta.DiversTagsBean;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Reports a click on a diversion bar to the server, by the bar's type.
 */
class DiversTagsLoadTask extends AsyncQueryTask<ClickDiversionsBean> {
    final ArticleFeedItemView itemView;
    final DiversTagsBean.DataBean tagData;

    DiversTagsLoadTask(ArticleFeedItemView itemView, DiversTagsBean.DataBean tagData) {
        this.itemView = itemView;
        this.tagData = tagData;
    }

    @Override
    protected void query(AsyncQueryTask<ClickDiversionsBean>.QueryContext context) throws Exception {
        // Reaches the model through the application singleton, not the item view, and sends only
        // the bar's type.
        context.result = ZhiyueApplication.getInstance().getModel().getClickDiversions(this.tagData.getType());
    }
}

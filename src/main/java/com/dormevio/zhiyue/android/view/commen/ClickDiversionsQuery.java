package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.api.model.meta.ClickDiversionsBean;
import com.dormevio.zhiyue.android.api.model.meta.DiversTagsBean;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Background query that fetches click diversions for a tag. It asks the factory's zhiyueModel for
 * the tag's type and stores the answer in the holder as the task's result.
 */
class ClickDiversionsQuery extends AsyncQueryTask<ClickDiversionsBean> {
    private final MixFeedItemViewFactory factory;
    private final DiversTagsBean.DataBean tagData;

    ClickDiversionsQuery(MixFeedItemViewFactory factory, DiversTagsBean.DataBean tagData) {
        this.factory = factory;
        this.tagData = tagData;
    }

    @Override
    protected void query(AsyncQueryTask<ClickDiversionsBean>.Holder holder) throws Exception {
        // Any exception from the model leaves query through its throws clause, and no result is
        // set.
        holder.result = factory.zhiyueModel.getClickDiversions(tagData.getType());
    }
}

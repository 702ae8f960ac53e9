/*
 * Fills the query holder with the report reasons from the report screen's app model, so
 * AsyncQueryTask can deliver them.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Loads the reasons a post can be reported for.
 */
class LoadTypesTask extends AsyncQueryTask<List<String>> {

    final InformActivity activity;

    LoadTypesTask(InformActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(QueryResult holder) throws Exception {
        holder.result = activity.app.getModel().informReasons();
        // The count is the number of reasons, or 0 when the model returns null.
        holder.count = holder.result == null ? 0 : holder.result.size();
    }
}

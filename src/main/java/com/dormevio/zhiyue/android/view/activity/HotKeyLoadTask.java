/*
 * Fetches the hot keywords for the application's app id through the screen's zhiyueModel.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Loads the app's hot search words.
 */
class HotKeyLoadTask extends AsyncQueryTask<List<String>> {

    final SquareSearchActivity activity;

    HotKeyLoadTask(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(QueryResult holder) throws Exception {
        holder.result = activity.zhiyueModel.getHotKeywords(ZhiyueApplication.getInstance().getAppId(), "");
        // A null result counts as 0, so count always matches the list's size.
        holder.count = holder.result == null ? 0 : holder.result.size();
    }
}

/*
 * Background query that fetches the hot search keywords for the current app id through the search
 * activity's zhiyueModel.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class HotKeywordsLoader extends AsyncQueryTask<List<String>> {
    final ServiceSearchActivity activity;

    HotKeywordsLoader(ServiceSearchActivity serviceSearchActivity) {
        this.activity = serviceSearchActivity;
    }

    @Override
    protected void query(AsyncQueryTask<List<String>>.Holder holder) throws Exception {
        // The fetched keyword list is handed back through holder.result, and any exception from
        // the model call propagates out of query.
        holder.result = activity.zhiyueModel.getHotKeywords(
                ZhiyueApplication.getInstance().getAppId(), "");
    }
}

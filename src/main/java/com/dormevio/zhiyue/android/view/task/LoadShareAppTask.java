/*
 * Fetches the app's share settings through the model; query sets only holder.result, leaving
 * holder.count untouched.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Loads how the app is shared (title, description, link, image).
 */
public class LoadShareAppTask extends AsyncQueryTask<SocialShare> {

    final ZhiyueModel zhiyueModel;

    public LoadShareAppTask(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    @Override
    protected void query(QueryResult holder) throws Exception {
        // REMOTE_FIRST asks the server first; an exception thrown here leaves query to
        // AsyncQueryTask.
        holder.result = zhiyueModel.getShareShareApp(ApiClient.CacheStrategy.REMOTE_FIRST);
    }
}

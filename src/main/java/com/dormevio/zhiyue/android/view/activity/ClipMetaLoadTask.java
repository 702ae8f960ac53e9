package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Reads the app's columns from the cache, so that the splash knows how long to wait for the
 * server.
 */
class ClipMetaLoadTask extends AsyncQueryTask<ClipMetaList> {

    final SplashActivityBase activity;

    ClipMetaLoadTask(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    protected void query(QueryResult holder) throws Exception {
        holder.result = activity.zhiyueApp.getModel().queryAppClips(ApiClient.CacheStrategy.LOCAL,
                activity.zhiyueApp.isCacheEnabled(), activity.zhiyueApp.isOfflineMode());
        holder.count = holder.result == null ? 0 : holder.result.getFixClip().size();
    }
}

package com.dormevio.zhiyue.android.view.task;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Warms the model from the cache in the background while the splash shows, so the first screen
 * finds its columns and user at once.
 */
public class ModelPreloader {

    final ZhiyueModel zhiyueModel;

    public ModelPreloader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void preload(Context context) {
        preload(context, ApiClient.CacheStrategy.LOCAL);
    }

    /** As preload, the columns and user read as cacheStrategy says (REMOTE: from the server into the cache). */
    public void preload(Context context, final ApiClient.CacheStrategy cacheStrategy) {
        if (zhiyueModel == null) {
            return;
        }
        final ZhiyueApplication application = (ZhiyueApplication) context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                new SplashDataLoader(application).loadData(cacheStrategy);
            }
        }, "ModelPreloader").start();
    }
}

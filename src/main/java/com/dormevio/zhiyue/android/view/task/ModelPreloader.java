package com.dormevio.zhiyue.android.view.task;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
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
        if (zhiyueModel == null) {
            return;
        }
        final ZhiyueApplication application = (ZhiyueApplication) context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                new SplashDataLoader(application).loadData();
            }
        }, "ModelPreloader").start();
    }
}

package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.AppParams;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Fills the model from the local cache, or the cache from the server, on the calling thread: the
 * build settings, the app's columns and the user. Each step that fails is logged and the next one still runs.
 */
public class SplashDataLoader {

    private static final String TAG = "SplashDataLoader";

    final ZhiyueApplication application;

    public SplashDataLoader(ZhiyueApplication application) {
        this.application = application;
    }

    /**
     * The app's columns.
     */
    public void loadApp() {
        loadApp(ApiClient.CacheStrategy.LOCAL);
    }

    /**
     * The app's columns: from the cache into the model (LOCAL), or from the server into the cache.
     */
    void loadApp(ApiClient.CacheStrategy cacheStrategy) {
        try {
            if (cacheStrategy == ApiClient.CacheStrategy.LOCAL) {
                application.getModel().queryAppClips(cacheStrategy,
                        application.isCacheEnabled(), application.isOfflineMode());
            } else {
                application.getModel().getAppClips(cacheStrategy,
                        application.isCacheEnabled(), application.isOfflineMode());
            }
        } catch (Exception e) {
            Logger.e(TAG, "loadApp", e);
        }
    }

    /**
     * The build settings, the columns and the user.
     */
    public void loadData() {
        loadData(ApiClient.CacheStrategy.LOCAL);
    }

    /**
     * As loadData, the columns and the user read as cacheStrategy says.
     */
    public void loadData(ApiClient.CacheStrategy cacheStrategy) {
        ZhiyueModel model = application.getModel();
        BuildParam param = null;
        try {
            param = model.getLocalBuildParam();
        } catch (Exception e) {
            Logger.e(TAG, "loadData build param", e);
        }
        loadApp(cacheStrategy);
        if (param != null) {
            try {
                model.queryUser(cacheStrategy, AppParams.isNaviOn(param), AppParams.hasHnav(param));
            } catch (Exception e) {
                Logger.e(TAG, "loadData user", e);
            }
        }
    }

    public void loadAll() {
        loadData();
    }
}

/*
 * Clears the app's caches off the main thread and reports success to an optional listener.
 * onPreExecute and onPostExecute forward to the listener around doInBackground. That method clears
 * search history, the app cache cleaner with the given size, the image loader cache, the download
 * cache root with CacheDirFilter deciding per entry, and loose files in video-cache.
 */
package com.dormevio.zhiyue.android.utils;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.storage.dao.SearchHistoryStore;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.cache.AppCacheCleaner;

import java.io.File;

public class CacheClearTask extends AsyncTask<Void, Void, Boolean> {
    private static final String LOG_TAG = "com.dormevio.zhiyue.android.utils.s";
    private long cacheSize = 0;
    private CacheClearListener listener;

    public interface CacheClearListener {
        void onPreExecute();

        void onResult(boolean z);
    }

    public CacheClearTask(CacheClearListener listener, long cacheSize) {
        this.listener = listener;
        this.cacheSize = cacheSize;
    }

    public void setListener(CacheClearListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (this.listener != null) {
            this.listener.onPreExecute();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Search history and the cache cleaner run before the try, so an exception from them is
        // not turned into a false result.
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        new SearchHistoryStore(application).clear();
        AppCacheCleaner.clear(application, this.cacheSize);
        SystemManagers dd = application.getDownloadManager();
        try {
            application.getImageLoader().clearCache();
            FileUtils.cleanDirectory(dd.getCacheRootDirectory(), new CacheDirFilter(this));
            File file = new File(dd.getCacheDirectory(application, true), "video-cache");
            if (file.exists()) {
                // Only plain files directly inside video-cache are deleted, and subdirectories
                // stay.
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (!(files[i] == null || !files[i].exists() || !files[i].isFile())) {
                        files[i].delete();
                    }
                }
            }
            return Boolean.valueOf(true);
        } catch (Exception e) {
            Logger.e(LOG_TAG, e);
            return Boolean.valueOf(false);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (this.listener != null) {
            this.listener.onResult(result.booleanValue());
        }
    }
}

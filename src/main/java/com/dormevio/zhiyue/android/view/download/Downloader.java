/*
 * Runs the app's column query with remote-first caching on a background thread, one run at a time
 * per instance, after checking the Wi-Fi rule and making the download directory; errors are only
 * logged.
 */
package com.dormevio.zhiyue.android.view.download;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.io.File;

/**
 * Offline download: fetches the app's columns from the server into the cache under the download
 * directory, so that they can be read without a network. With wifiOnly it runs only on Wi-Fi.
 */
public class Downloader {

    private static final String TAG = "Downloader";

    final ZhiyueApplication application;
    final File dir;
    /**
     * Set before the thread starts and cleared in its finally, so a failed run does not block the
     * next one.
     */
    private volatile boolean running;

    public Downloader(ZhiyueApplication application, String dir) {
        this.application = application;
        this.dir = new File(dir);
    }

    /**
     * Returns at once, with nothing reported, when a run is under way, when wifiOnly is set and
     * the application's download manager reports no Wi-Fi, or when the directory is missing and
     * cannot be made.
     */
    public void download(UserSettings settings, boolean wifiOnly, Activity activity) {
        if (running) {
            return;
        }
        if (wifiOnly && !application.getDownloadManager().isWifi()) {
            Logger.d(TAG, "not on wifi, download skipped");
            return;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.d(TAG, "no download dir " + dir);
            return;
        }
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    application.getModel().queryAppClips(ApiClient.CacheStrategy.REMOTE_FIRST,
                            application.isCacheEnabled(), application.isOfflineMode());
                } catch (Exception e) {
                    Logger.e(TAG, "download failed", e);
                } finally {
                    running = false;
                }
            }
        }, TAG).start();
    }
}

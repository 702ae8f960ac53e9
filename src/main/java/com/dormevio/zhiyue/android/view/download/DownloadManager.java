/*
 * A Downloader whose init starts one offline download with the given settings, Wi-Fi rule and
 * activity, exactly as download does.
 */
package com.dormevio.zhiyue.android.view.download;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.UserSettings;

/**
 * The app's offline downloader (AppContext.initDownloadDialog); init starts a download.
 */
public class DownloadManager extends Downloader {

    public DownloadManager(ZhiyueApplication application, String dir) {
        super(application, dir);
    }

    /**
     * Subject to the same skips as download: a run already under way, no Wi-Fi under wifiOnly, or
     * no directory.
     */
    public void init(UserSettings settings, boolean wifiOnly, Activity activity) {
        download(settings, wifiOnly, activity);
    }
}

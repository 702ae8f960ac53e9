package com.dormevio.zhiyue.android.download;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.io.File;

/**
 * Downloads one file (e.g. an APK a web page links to) into a folder through the system's download
 * service, which shows its progress and, when done, lets the user open the file from its
 * notification.
 */
public class DownloadTask {

    private static final String TAG = "DownloadTask";
    private static final int PERMISSION_REQUEST_CODE = 0x3e1;

    final String url;
    final String fileName;
    final boolean wifiOnly;
    final boolean quiet;
    final Activity activity;

    /**
     * @param fileName the name to store the file under; empty: the last part of the url
     * @param wifiOnly download over Wi-Fi only
     * @param quiet    no note to the user when the download starts or can't start
     */
    public DownloadTask(String url, String fileName, boolean wifiOnly, boolean quiet, Activity activity) {
        this.url = url;
        this.fileName = fileName;
        this.wifiOnly = wifiOnly;
        this.quiet = quiet;
        this.activity = activity;
    }

    /**
     * Whether the app may write the download to storage; when it may not, the user is asked and
     * false is returned (the download is to be started again once allowed).
     */
    public static boolean checkPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        return false;
    }

    /**
     * Hands the download to the system's download service, into dir. Returns the download's id,
     * or -1 when it could not start.
     */
    public long start(String dir) {
        String name = StringUtils.isNotBlank(fileName) ? fileName : Uri.parse(url).getLastPathSegment();
        if (StringUtils.isBlank(fileName) && name != null) {
            name = name.substring(name.lastIndexOf('/') + 1);
            if (name.equals(".") || name.equals("..")) {
                name = null;
            }
        }
        if (StringUtils.isBlank(name)) {
            name = "download";
        }
        try {
            new File(dir).mkdirs();
            android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));
            request.setDestinationUri(Uri.fromFile(new File(dir, name)));
            request.setTitle(name);
            request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            if (wifiOnly) {
                request.setAllowedNetworkTypes(android.app.DownloadManager.Request.NETWORK_WIFI);
            }
            android.app.DownloadManager manager =
                    (android.app.DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            long id = manager.enqueue(request);
            if (!quiet) {
                ToastUtils.show(activity, name);
            }
            return id;
        } catch (Exception e) {
            Logger.e(TAG, "start " + url, e);
            if (!quiet) {
                ToastUtils.show(activity, e.getMessage());
            }
            return -1;
        }
    }
}

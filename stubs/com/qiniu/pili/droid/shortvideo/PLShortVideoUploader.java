/*
 * Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo): uploads a video to Qiniu
 * storage. The storage service is not available here: an upload fails, on the main thread, with
 * STATUS_UNAVAILABLE (a missing file with STATUS_NO_FILE).
 */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class PLShortVideoUploader {
    /** The storage service can't be reached. */
    public static final int STATUS_UNAVAILABLE = -1004;
    /** The file to upload does not exist. */
    public static final int STATUS_NO_FILE = -1005;
    private final Handler main = new Handler(Looper.getMainLooper());
    private PLUploadProgressListener progressListener;
    private PLUploadResultListener resultListener;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void a(PLUploadProgressListener listener) {
        this.progressListener = listener;
    }

    public void a(PLUploadResultListener listener) {
        this.resultListener = listener;
    }

    /** Uploads file under key with the upload token. */
    public void aT(final String file, final String key, String token) {
        final PLUploadResultListener target = resultListener;
        if (target == null) {
            return;
        }
        final boolean exists = file != null && new File(file).isFile();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (exists) {
                    target.onUploadVideoFailed(STATUS_UNAVAILABLE, "Qiniu upload not available");
                } else {
                    target.onUploadVideoFailed(STATUS_NO_FILE, "no such file: " + file);
                }
            }
        });
    }
}

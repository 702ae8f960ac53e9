/*
 * Stand-in for the Qiniu short-video SDK (PLShortVideoTranscoder). Its native encoder is not
 * rebuilt: a transcode hands the video through unchanged, copying it to the destination path on a
 * thread of its own, and tells its progress and its end (the path saved to, or ERROR_IO) on the
 * main thread.
 */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoTranscoder {
    /** The source could not be read or the destination not written. */
    public static final int ERROR_IO = -1;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String srcPath;
    private final String dstPath;

    public PLShortVideoTranscoder(Context context, String srcPath, String dstPath) {
        this.srcPath = srcPath;
        this.dstPath = dstPath;
    }

    /** Starts a transcode; false when it could not start (no source file). */
    public boolean transcode(int width, int height, int bitrate, int rotation, final PLVideoSaveListener listener) {
        final File src = new File(String.valueOf(srcPath));
        if (!src.isFile()) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                long length = Math.max(1, src.length());
                long done = 0;
                try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dstPath)) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        done += read;
                        final float progress = (float) done / length;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgressUpdate(progress);
                            }
                        });
                    }
                } catch (IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSaveVideoFailed(ERROR_IO);
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSaveVideoSuccess(dstPath);
                    }
                });
            }
        }, "PLShortVideoTranscoder").start();
        return true;
    }
}

/*
 * Stand-in for the Qiniu short-video SDK (obfuscated com.qiniu.pili.droid.shortvideo.t,
 * PLShortVideoTranscoder). Its native transcoder is not available here: a transcode can't start.
 */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.util.Log;

public class t {
    private final String srcPath;
    private final String dstPath;

    public t(Context context, String srcPath, String dstPath) {
        this.srcPath = srcPath;
        this.dstPath = dstPath;
    }

    /** Starts a transcode; false when it could not start, which here is always. */
    public boolean a(int width, int height, int bitrate, int rotation, ah listener) {
        Log.w("PLShortVideoTranscoder", "transcoder not available; " + srcPath + " not written to " + dstPath);
        return false;
    }
}

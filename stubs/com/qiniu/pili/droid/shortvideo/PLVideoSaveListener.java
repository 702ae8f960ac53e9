/*
 * Stand-in for the Qiniu short-video SDK (PLVideoSaveListener): the answers of a transcode.
 */
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    /** Saved to this path. */
    void onSaveVideoSuccess(String path);

    /** Failed with this error code. */
    void onSaveVideoFailed(int errorCode);

    /** Cancelled. */
    void onSaveVideoCanceled();

    /** Progress, 0..1. */
    void onProgressUpdate(float progress);
}

/*
 * Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo): upload progress.
 */
package com.qiniu.pili.droid.shortvideo;

public interface PLUploadProgressListener {
    void onUploadProgress(String uploadKey, double percent);
}

/*
 * Stand-in for the Qiniu short-video SDK (obfuscated com.qiniu.pili.droid.shortvideo.ah,
 * PLVideoSaveListener): the answers of a transcode.
 */
package com.qiniu.pili.droid.shortvideo;

public interface ah {
    /** Saved to this path. */
    void jT(String path);

    /** Failed with this error code. */
    void eq(int errorCode);

    /** Cancelled. */
    void VH();

    /** Progress, 0..1. */
    void J(float progress);
}

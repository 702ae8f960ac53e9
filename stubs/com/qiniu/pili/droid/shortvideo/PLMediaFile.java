/*
 * Stand-in for the Qiniu short-video SDK (PLMediaFile): reads a video file's size, rotation and
 * bit rate through the platform's MediaMetadataRetriever.
 */
package com.qiniu.pili.droid.shortvideo;

import android.media.MediaMetadataRetriever;

public class PLMediaFile {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public PLMediaFile(String path) {
        retriever.setDataSource(path);
    }

    private int read(int key) {
        String value = retriever.extractMetadata(key);
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getVideoWidth() {
        return read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getVideoHeight() {
        return read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    /** Rotation in degrees. */
    public int getVideoRotation() {
        return read(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    }

    /** Bit rate, bits per second. */
    public int getVideoBitrate() {
        return read(MediaMetadataRetriever.METADATA_KEY_BITRATE);
    }

    public void release() {
        try {
            retriever.release();
        } catch (java.io.IOException e) {
            android.util.Log.w("PLMediaFile", "release failed", e);
        }
    }
}

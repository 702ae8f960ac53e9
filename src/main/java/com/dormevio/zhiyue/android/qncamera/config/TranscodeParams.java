package com.dormevio.zhiyue.android.qncamera.config;

/**
 * The choices offered to the video transcoder.
 */
public class TranscodeParams {

    /** Output bitrates in bits per second, lowest first. */
    public static final int[] VIDEO_BITRATES = {
            500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000, 2000 * 1000, 2500 * 1000, 4000 * 1000,
            8000 * 1000
    };

    /** Output rotations in degrees. */
    public static final int[] VIDEO_ROTATIONS = {0, 90, 180, 270};
}

package com.dormevio.zhiyue.android.qncamera.config;

import android.os.Environment;

import java.io.File;

/**
 * Where the short-video tools write their files.
 */
public class CameraPaths {

    /** Recorded and transcoded videos; ends with a separator, so a file name can be appended. */
    public static final String VIDEO_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "ShortVideo" + File.separator;

    static {
        new File(VIDEO_DIR).mkdirs();
    }
}

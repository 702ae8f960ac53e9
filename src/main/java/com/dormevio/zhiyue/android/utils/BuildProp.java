/*
 * Loads the system build.prop file from the Android root directory into a Properties object and
 * answers key lookups with a fallback value.
 */
package com.dormevio.zhiyue.android.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProp {
    private final Properties props;

    /**
     * Each getInstance call rereads the file. Open or read failures propagate as IOException, and
     * the finally block closes the stream either way.
     */
    private BuildProp() throws IOException {
        this.props = new Properties();
        FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            this.props.load(in);
        } finally {
            in.close();
        }
    }

    public String getProperty(String key, String defaultValue) {
        return this.props.getProperty(key, defaultValue);
    }

    public static BuildProp getInstance() throws IOException {
        return new BuildProp();
    }
}

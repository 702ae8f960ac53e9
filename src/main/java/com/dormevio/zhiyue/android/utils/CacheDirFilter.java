/*
 * Decides, per entry of the download cache root, whether the sweep touches it. Files and most
 * directories return true, while the log, css, saved and .images directories return false.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

class CacheDirFilter implements FileFilter {
    final CacheClearTask task;

    CacheDirFilter(CacheClearTask task) {
        this.task = task;
    }

    @Override
    public boolean accept(File pathname) {
        if (pathname.isDirectory()) {
            String name = pathname.getName();
            if (name.equals("log") || name.equals("css") || name.equals("saved") || name.equals(".images")) {
                return false;
            }
            // appclips is handled separately so its list file is left out
            if (name.equals("appclips")) {
                // The appclips directory is cleaned right here, then reports false so the outer
                // sweep skips it. An IOException from that clean is only printed.
                try {
                    FileUtils.cleanDirectory(pathname, new ListFileFilter(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return false;
            }
        }
        return true;
    }
}

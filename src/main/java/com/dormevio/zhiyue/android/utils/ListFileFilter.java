/*
 * Accepts every entry except one named exactly "list", and is used when the appclips cache
 * directory is cleaned.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.File;
import java.io.FileFilter;

class ListFileFilter implements FileFilter {
    final CacheDirFilter dirFilter;

    ListFileFilter(CacheDirFilter cacheDirFilter) {
        this.dirFilter = cacheDirFilter;
    }

    @Override
    public boolean accept(File pathname) {
        return !pathname.getName().equals("list");
    }
}

package com.dormevio.zhiyue.android.api.data.cache.host;

import java.io.File;

/**
 * The folder that a file store keeps its files in. The folder is created when it is first asked
 * for.
 */
public class StorageHost {

    private final File rootDir;

    public StorageHost(File rootDir) {
        this.rootDir = rootDir;
    }

    public File getRootDir() {
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        return rootDir;
    }
}

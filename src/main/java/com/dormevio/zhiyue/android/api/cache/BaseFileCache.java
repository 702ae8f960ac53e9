/*
 * Gives the file caches a string read and write keyed by file name. Both go through the storage
 * host from the parent store.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Base class for caches that keep their data in files.
 *
 */
public class BaseFileCache extends LocalFileStore {

    public BaseFileCache(StorageHost sh) {
        super(sh);
    }

    /**
     * Reads through getOrCreateFile of the parent store.
     */
    public String readFile(String fileName) throws IOException {
        return FileUtils.readString(getOrCreateFile(fileName));
    }

    public String writeFile(String value, String fileName) throws IOException {
        // Writing resolves the name directly under the host's root directory and returns that
        // file's absolute path.
        File file = new File(getStorageHost().getRootDir(), fileName);

        FileUtils.writeString(value, file);
        return file.getAbsolutePath();
    }
}

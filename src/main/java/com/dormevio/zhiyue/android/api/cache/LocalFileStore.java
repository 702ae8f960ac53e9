/*
 * Resolves file names inside the StorageHost's root directory and creates, deletes or returns
 * files there. getOrCreateFile and deleteFile reject blank names with IllegalArgumentException,
 * while getFileOrRandom uses a random UUID name instead.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

/**
 * 位于本地的文件store
 *
 */
public class LocalFileStore {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = "com.dormevio.zhiyue.android.api.b.a.y";
    private StorageHost storageHost;

    public LocalFileStore(StorageHost storageHost) {
        this.storageHost = storageHost;
    }

    public File getOrCreateFile(String fileName) throws FileNotFoundException,
            IllegalArgumentException {
        if (StringUtils.isBlank(fileName))
            throw new IllegalArgumentException("fileName can not be none!");

        File cacheFile = new File(storageHost.getRootDir(), fileName);
        // An existing file is returned as is; a failed create is rethrown as FileNotFoundException
        // that names only the root directory's last path segment.
        if (!cacheFile.exists())
            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                throw new FileNotFoundException("file " + fileName + " not found at dir " + storageHost.getRootDir().getName());
            }
        return cacheFile;
    }

    public void deleteFile(String fileName) throws IllegalArgumentException,
            IOException {

        if (StringUtils.isBlank(fileName))
            throw new IllegalArgumentException("fileName can not be none!");

        File cacheFile = new File(storageHost.getRootDir(), fileName);
        FileUtils.deleteFile(cacheFile);
    }

    protected StorageHost getStorageHost() {
        return storageHost;
    }

    /**
     * 文件名为空时使用随机文件名
     */
    public File getFileOrRandom(String fileName) {
        // A blank name gets a fresh random name on each call, so repeated calls give different
        // files; nothing is created on disk here.
        if (!StringUtils.isNotBlank(fileName)) {
            return new File(storageHost.getRootDir(),
                    UUID.randomUUID().toString());
        } else {
            return new File(storageHost.getRootDir(), fileName);
        }
    }

}

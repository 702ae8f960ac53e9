/*
 * Keeps the app version JSON in the single file "app_version". Empty input to saveVersion is
 * ignored, so the last saved version stays.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Caches the app version data
 *
 */
public class VersionCache extends BaseFileCache {

    public VersionCache(StorageHost sh) {
        super(sh);
    }

    public void saveVersion(String json) throws IOException {
        if (StringUtils.isEmpty(json)) {
            return;
        }

        writeFile(json, "app_version");
    }

    public String read() throws IOException {
        return readFile("app_version");
    }
}

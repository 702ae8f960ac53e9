package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Caches the modified count data of an app
 *
 */
public class AppCountModifiedCache extends BaseFileCache {

    public AppCountModifiedCache(StorageHost sh) {
        super(sh);
    }

    /**
     * Based on appId, cache the modified count data
     *
     * @throws IOException
     */
    public void saveModifiedCount(String appId, String json) throws IOException {
        // Empty JSON is ignored, so the previous file stays.
        if (StringUtils.isEmpty(json)) {
            return;
        }

        // Example: app "7" maps to "7_appCountModified", kept apart from AppCountCache's
        // "7_appCount".
        writeFile(json, appId + "_appCountModified");
    }

    /**
     * Read the modified count data from the cache according to appId
     *
     * @throws IOException
     */
    public String loadModifiedCount(String appId) throws IOException {
        return readFile(appId + "_appCountModified");
    }
}

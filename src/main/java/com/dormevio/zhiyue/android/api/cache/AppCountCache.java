package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Caches the count data of an app
 *
 */
public class AppCountCache extends BaseFileCache {

    public AppCountCache(StorageHost sh) {
        super(sh);
    }

    /**
     * Save count cache data based on appId
     *
     * @throws IOException
     */
    public void saveCount(String appId, String json) throws IOException {
        // Empty JSON is ignored, so the previous count file stays.
        if (StringUtils.isEmpty(json)) {
            return;
        }

        // Example: app "7" maps to "7_appCount".
        writeFile(json, appId + "_appCount");
    }

    /**
     * Read count cache data based on appId
     *
     * @throws IOException
     */
    public String loadCount(String appId) throws IOException {
        return readFile(appId + "_appCount");
    }
}

package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Caches the portal items
 *
 */
public class PortalItemsCache extends BaseFileCache {

    public PortalItemsCache(StorageHost sh) {
        super(sh);

    }

    /**
     * Save portal items data
     *
     * @throws IOException
     */
    public void savePortalItems(String json) throws IOException {
        // Empty JSON is ignored, so the previous portal items stay.
        if (StringUtils.isEmpty(json)) {
            return;
        }
        // One fixed file, shared with loadPortalItems.
        writeFile(json, "appPortalItemsNew");
    }

    /**
     * Load portal items data
     *
     * @throws IOException
     */
    public String loadPortalItems() throws IOException {
        return readFile("appPortalItemsNew");
    }
}

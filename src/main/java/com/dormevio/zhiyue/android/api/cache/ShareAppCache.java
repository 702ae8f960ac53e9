/*
 * Keeps the app share JSON in the single file "app_share_app". Empty input to saveShareApp is
 * ignored, so the last saved data stays.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Caches the app share data
 *
 */
public class ShareAppCache extends BaseFileCache {

    public ShareAppCache(StorageHost sh) {
        super(sh);
    }

    public void saveShareApp(String json) throws IOException {
        if (StringUtils.isEmpty(json)) {
            return;
        }
        writeFile(json, "app_share_app");
    }

    public String read() throws IOException {
        return readFile("app_share_app");
    }
}

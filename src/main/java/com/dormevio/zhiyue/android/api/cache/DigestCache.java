/*
 * Keeps the app digest JSON in the single file "app_digest". Empty input to saveDigest is ignored,
 * so the last digest stays.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Caches the app digest
 *
 */
public class DigestCache extends BaseFileCache {

    public DigestCache(StorageHost sh) {
        super(sh);
    }

    public void saveDigest(String json) throws IOException {
        if (StringUtils.isEmpty(json)) {
            return;
        }

        writeFile(json, "app_digest");
    }

    public String read() throws IOException {
        return readFile("app_digest");
    }

}

/*
 * Loads what the app shares of itself from the server or from ShareAppCache, through StoreApi.load
 * with a reader and saver over that cache. There is one stored copy, replaced after each stored
 * server answer.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.cache.ShareAppCache;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.system.SystemManagers;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * What the app shares of itself, kept through ShareAppCache.
 */
public class ShareAppApi extends StoreApi {

    /**
     * Built on the shared storageHost.
     */
    final ShareAppCache cache;

    public ShareAppApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
        cache = new ShareAppCache(storageHost);
    }

    public SocialShare getShareShareApp(CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        // No ApiResponse is passed, so callers cannot learn whether the answer came from the
        // cache; under REMOTE_ONLY the cache is left as it was.
        return load(cacheStrategy, () -> parser.parse(cache.read(), SocialShare.class),
                value -> cache.saveShareApp(parser.toJson(value)),
                () -> apiClient.call("getShareShareApp", SocialShare.class), null);
    }
}

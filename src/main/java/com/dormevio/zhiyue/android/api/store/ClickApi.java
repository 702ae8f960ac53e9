/*
 * Fetches the app version from the server through StoreApi.load, with VersionCache holding the
 * last answer as JSON text.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.cache.VersionCache;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.system.SystemManagers;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * The newest app version, kept through VersionCache.
 */
public class ClickApi extends StoreApi {

    final VersionCache cache;

    public ClickApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
        cache = new VersionCache(storageHost);
    }

    /**
     * The stored copy is read with cache.read() and written with saveVersion, a single entry with
     * no key, so each stored version overwrites the previous one. Which source is used is left to
     * load and cacheStrategy.
     */
    public AppVersion getAppVersion(CacheStrategy cacheStrategy) throws NetworkException, IOException, HttpException, ApiException {
        return load(cacheStrategy, () -> parser.parse(cache.read(), AppVersion.class),
                value -> cache.saveVersion(parser.toJson(value)),
                () -> apiClient.call("getAppVersion", AppVersion.class), null);
    }
}

/*
 * Loads the discover page's single cover and its cover list, each through the named-entry form of
 * StoreApi.load under a fixed name, "cover" or "cover_list". Both calls always use REMOTE_FIRST.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.CoverBvo;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.fasterxml.jackson.core.type.TypeReference;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import org.apache.http.HttpException;

/**
 * The discover page's covers.
 */
public class DiscoverApi extends StoreApi {

    public DiscoverApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
    }

    /**
     * The strategy is fixed here rather than taken from the caller, and the fixed name means every
     * call shares one stored cover.
     */
    public CoverBvo getCover() throws ApiException, HttpException, NetworkException, IOException {
        return load(CacheStrategy.REMOTE_FIRST, "cover", CoverBvo.class,
                () -> apiClient.call("getCover", CoverBvo.class));
    }

    public List<CoverBvo> getCoverList() throws ApiException, HttpException, NetworkException, IOException {
        // The anonymous TypeReference keeps the List<CoverBvo> element type past erasure, and one
        // Type is used for both the stored entry and the server call.
        Type type = new TypeReference<List<CoverBvo>>() {
        }.getType();
        return load(CacheStrategy.REMOTE_FIRST, "cover_list", type, () -> apiClient.call("getCoverList", type));
    }
}

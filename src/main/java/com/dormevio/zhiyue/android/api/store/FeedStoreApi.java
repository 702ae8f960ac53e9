/*
 * Keeps the user's feed lists as JSON files named by feed type and loads them through
 * StoreApi.load, which also tells the caller's ApiResponse whether the answer came from the file.
 * saveFeed writes raw JSON into the file of the null type.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.ApiResponse;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.system.SystemManagers;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * The user's feeds.
 */
public class FeedStoreApi extends StoreApi {

    public FeedStoreApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
    }

    public void saveFeed(String json) throws IOException {
        // name("feeds", null) is "feeds_", which getUserFeeds reads when type is null; passing
        // null json deletes that file.
        writeText(name("feeds", null), json);
    }

    public VoUserFeeds getUserFeeds(final String type, CacheStrategy cacheStrategy, ApiResponse callback)
            throws ApiException, HttpException, NetworkException, IOException {
        // For type "hot" the file is "feeds_hot"; callback may be null, and when given it gets
        // setFromCache(true) for a stored copy or false after a server answer.
        return load(cacheStrategy, name("feeds", type), VoUserFeeds.class,
                () -> apiClient.call("getUserFeeds", VoUserFeeds.class, "type", type), callback);
    }
}

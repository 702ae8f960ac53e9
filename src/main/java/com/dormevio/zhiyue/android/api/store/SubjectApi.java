/*
 * Loads pages of clip items from the server or from JSON files in the shared store folder, through
 * StoreApi.load. Each method names its file from all of its request values, under "page" or
 * "page_filtered".
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.system.SystemManagers;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Pages of clip items, by ids and type.
 */
public class SubjectApi extends StoreApi {

    public SubjectApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
    }

    public ClipItemPage getClipPage(final String ids, final String type, CacheStrategy cacheStrategy)
            throws ApiException, HttpException, NetworkException, IOException {
        // ids "1,2" and type "news" give the file "page_1_2_news".
        return load(cacheStrategy, name("page", ids, type), ClipItemPage.class,
                () -> apiClient.call("getClipPage", ClipItemPage.class, "ids", ids, "type", type));
    }

    public ClipItemPage getClipPageFiltered(final String access, final String code, CacheStrategy cacheStrategy, final String others)
            throws ApiException, HttpException, NetworkException, IOException {
        // access "a", code "b" and a null others give "page_filtered_a_b_".
        return load(cacheStrategy, name("page_filtered", access, code, others), ClipItemPage.class,
                () -> apiClient.call("getClipPageFiltered", ClipItemPage.class, "access", access, "code", code, "others", others));
    }

    public ClipItemPage getClipPageByKey(final String ids, final String type, CacheStrategy cacheStrategy, final String key)
            throws ApiException, HttpException, NetworkException, IOException {
        // Shares the "page" prefix with getClipPage but always adds a part: key "k" gives
        // "page_1_2_news_k" and a null key gives "page_1_2_news_", so neither replaces the plain
        // page's file.
        return load(cacheStrategy, name("page", ids, type, key), ClipItemPage.class,
                () -> apiClient.call("getClipPageByKey", ClipItemPage.class, "ids", ids, "type", type, "key", key));
    }
}

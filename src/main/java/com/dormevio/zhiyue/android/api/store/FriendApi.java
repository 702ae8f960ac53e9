/*
 * Loads article lists from the server or from the shared store folder through StoreApi.load, one
 * file per combination of request values. Both methods build the file name from most of their
 * arguments with name(), so differing requests keep separate copies.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.system.SystemManagers;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Article lists.
 */
public class FriendApi extends StoreApi {

    public FriendApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
    }

    public VoArticles getArticles(final String access, final String code, CacheStrategy cacheStrategy, final String others)
            throws ApiException, HttpException, NetworkException, IOException {
        // access "a", code null and others "x y" give the file "articles_a__x_y": a null part
        // becomes empty and the space becomes '_'.
        return load(cacheStrategy, name("articles", access, code, others), VoArticles.class,
                () -> apiClient.call("getArticles", VoArticles.class, "access", access, "code", code, "others", others));
    }

    public VoArticles getArticlesByIds(final String ids, final String encode, final String keyWord, CacheStrategy cacheStrategy,
                                       final String docIds)
            throws ApiException, HttpException, NetworkException, IOException {
        // encode is sent but is not part of the file name, so two requests that differ only in
        // encode read and write the same stored copy.
        return load(cacheStrategy, name("articles_ids", ids, keyWord, docIds), VoArticles.class,
                () -> apiClient.call("getArticlesByIds", VoArticles.class, "ids", ids, "encode", encode, "keyWord", keyWord,
                        "docIds", docIds));
    }
}

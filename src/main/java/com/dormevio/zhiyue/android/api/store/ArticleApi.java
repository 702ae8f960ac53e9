/*
 * Keeps sets of string ids in the inherited store, under names made from "ids" and a caller's key.
 * Ids are read back as a JSON list and written as caller-supplied text.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.DataStoreException;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.fasterxml.jackson.core.type.TypeReference;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;

/**
 * Sets of ids kept under a key, such as the articles the user has commented on.
 */
public class ArticleApi extends StoreApi {

    public ArticleApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
    }

    /**
     * When nothing is stored, this returns an empty, modifiable set instead of null. Duplicate ids
     * in the stored list collapse, e.g. a stored ["a","b","a"] gives {a, b}.
     */
    public HashSet<String> loadIdSet(String cacheKey) throws ApiException, IOException {
        List<String> ids = read(name("ids", cacheKey), new TypeReference<List<String>>() {
        }.getType());
        return ids == null ? new HashSet<String>() : new HashSet<>(ids);
    }

    /**
     * data is written as given, so it must be a JSON string array for loadIdSet's List<String>
     * read to succeed.
     */
    public void saveIdSet(String cacheKey, String data) throws DataStoreException, IOException {
        writeText(name("ids", cacheKey), data);
    }
}

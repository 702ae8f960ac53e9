/*
 * Loads service-provider data through the inherited load(...) helpers. Each helper takes a cache
 * strategy, a read from local storage, a write-back and a remote call to apiClient. Categories and
 * liked items go through the store's named entries (name(...)). The full item list, the per-parent
 * pages, the per-location status maps and the id list go through the SpStorage built over
 * storageHost. Values are kept as JSON made by parser.toJson and read back with parser.parse, and
 * the save methods double as the write-back callbacks the loads pass in.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.cache.SpStorage;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.ApiResponse;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.model.meta.sp.SpCats;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import java.io.IOException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.http.HttpException;

/**
 * Service providers (sp): their categories, items, ids and per-location maps, kept through SpStorage.
 */
public class UserApi extends StoreApi {

    /**
     * Built once from the inherited storageHost in the constructor; every SpStorage-backed read
     * and write in this class goes through it.
     */
    final SpStorage storage;

    public UserApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
        storage = new SpStorage(storageHost);
    }

    /**
     * The server sends (and the store keeps) the flat list (SpCats); the tree is built from it. The
     * tree itself can't be stored: each node holds the map of all nodes.
     */
    public SpCatList loadSpCats(CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        SpCats cats = load(cacheStrategy, name("sp_cats"), SpCats.class, () -> apiClient.call("loadSpCats", SpCats.class));
        // A missing response, or one with no category list, gives null rather than an empty tree,
        // so the result has to be checked for null.
        return cats == null || cats.getCate() == null ? null : new SpCatList(cats);
    }

    public SpItemList loadSpItems(CacheStrategy cacheStrategy, final String timestamp)
            throws ApiException, HttpException, NetworkException, IOException {
        // The write-back is saveSpItemList, so a fetched list replaces the single stored full
        // list; no ApiResponse is passed here, unlike the paged load.
        return load(cacheStrategy, () -> parser.parse(storage.loadSpList(), SpItemList.class), this::saveSpItemList,
                () -> apiClient.call("loadSpItems", SpItemList.class, "timestamp", timestamp), null);
    }

    public SpItemList loadSpItemsPaged(CacheStrategy cacheStrategy, ApiResponse apiResponse, final String parent, final String timestamp)
            throws ApiException, HttpException, NetworkException, IOException {
        // Reads and writes are keyed by parent, so each parent's page is cached and replaced on
        // its own; apiResponse is passed through to load(...).
        return load(cacheStrategy, () -> parser.parse(storage.loadSpNormal(parent), SpItemList.class),
                value -> saveSpItems(parent, value),
                () -> apiClient.call("loadSpItemsPaged", SpItemList.class, "parent", parent, "timestamp", timestamp), apiResponse);
    }

    public SpItemList getLikedSpItems(CacheStrategy cacheStrategy, final String timestamp)
            throws ApiException, HttpException, NetworkException, IOException {
        // Uses the same name "sp_liked" as saveLikedSpItems, so a list saved there is what a
        // stored read here finds.
        return load(cacheStrategy, name("sp_liked"), SpItemList.class,
                () -> apiClient.call("getLikedSpItems", SpItemList.class, "timestamp", timestamp));
    }

    public void saveLikedSpItems(SpItemList spItems) throws DataParserException, IOException {
        write(name("sp_liked"), spItems);
    }

    public void saveSpItemList(SpItemList spItems) throws DataParserException, IOException {
        storage.saveSpList(parser.toJson(spItems));
    }

    public void saveSpItems(String parent, SpItemList spItems) throws DataParserException, IOException {
        storage.saveSpNormal(parent, parser.toJson(spItems));
    }

    public Map<String, String> loadSpMap(CacheStrategy cacheStrategy, final String location, final List<String> spids)
            throws ApiException, HttpException, NetworkException, IOException {
        // The stored map is looked up by location alone; spids only shape the remote call, sent as
        // one comma-joined string, e.g. ["a","b"] gives "a,b" and null gives "".
        return load(cacheStrategy, () -> parser.parseStringMap(storage.loadSpStatus(location)),
                value -> saveSpMap(location, value),
                () -> apiClient.call("loadSpMap", new TypeReference<Map<String, String>>() {
                }.getType(), "location", location, "spids", TextUtils.join(",", spids == null ? new ArrayList<String>() : spids)), null);
    }

    public void saveSpMap(String location, Map<String, String> spids) throws DataParserException, IOException {
        storage.saveSpStatus(location, parser.toJson(spids));
    }

    /** Stores the ids of the providers shown; a failed write is logged. */
    public void saveSpIds(List<String> spids) {
        try {
            // A failed serialisation or write is only logged, so callers get no sign that the ids
            // were not kept.
            storage.saveSpExpireList(parser.toJson(spids));
        } catch (IOException | DataParserException e) {
            Logger.e("UserApi", "sp ids not stored", e);
        }
    }

    public List<String> getSpIdList() {
        try {
            // A missing or unreadable list, or one parsed as null, falls through to a new empty
            // list, so this method never returns null.
            List<String> ids = parser.parse(storage.loadSpExpireList(), new TypeReference<List<String>>() {
            }.getType());
            if (ids != null) {
                return ids;
            }
        } catch (IOException | DataParserException e) {
            Logger.e("UserApi", "sp ids not read", e);
        }
        return new ArrayList<>();
    }
}

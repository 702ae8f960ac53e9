/*
 * Caches three app lists from the server as JSON text in PortalAppStorage: the portal's apps, all
 * apps and the user's bookmarked apps. Each list goes through StoreApi.load with a reader, a
 * writer and a server call. searchApp skips storage and asks the server directly. removeBookmark
 * sends the removal, then stores the answer of a fresh getBookmarks call, so the stored list is
 * replaced from the server rather than edited locally.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.cache.PortalAppStorage;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.model.meta.app.BookmarkApps;
import com.dormevio.zhiyue.android.model.meta.app.PortalAll;
import com.dormevio.zhiyue.android.model.meta.app.PortalApps;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import org.apache.http.HttpException;

/**
 * The portal's apps, all apps and the user's bookmarked apps, kept through PortalAppStorage.
 */
public class BookmarkApi extends StoreApi {

    final PortalAppStorage storage;

    public BookmarkApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
        storage = new PortalAppStorage(storageHost);
    }

    /**
     * A non-blank listUrl replaces the default "getPortalApps" endpoint name, and orderEntryId is
     * sent either way. Reading and saving take no key, so answers for different listUrl or
     * orderEntryId values share one stored entry.
     */
    public PortalApps getPortalApps(CacheStrategy cacheStrategy, final String listUrl, final String orderEntryId)
            throws NetworkException, IOException, HttpException, ApiException {
        return load(cacheStrategy, () -> parser.parse(storage.read(), PortalApps.class),
                value -> storage.savePortalApps(parser.toJson(value)),
                () -> apiClient.call(StringUtils.isNotBlank(listUrl) ? listUrl : "getPortalApps", PortalApps.class,
                        "orderEntryId", orderEntryId), null);
    }

    public PortalAll getPortalAll(CacheStrategy cacheStrategy) throws NetworkException, IOException, HttpException, ApiException {
        return load(cacheStrategy, () -> parser.parse(storage.loadPortalAll(), PortalAll.class),
                value -> storage.savePortalAll(parser.toJson(value)),
                () -> apiClient.call("getPortalAll", PortalAll.class), null);
    }

    /**
     * This call never touches storage. A null keyword is sent as an empty string, and the keyword
     * is URL-encoded as UTF-8, e.g. "a b" becomes "a+b".
     */
    public List<AppInfo> searchApp(String keyword, String listUrl) throws HttpException, ApiException, UnsupportedEncodingException {
        return apiClient.call(StringUtils.isNotBlank(listUrl) ? listUrl : "searchApp", new TypeReference<List<AppInfo>>() {
        }.getType(), "keyword", URLEncoder.encode(keyword == null ? "" : keyword, "UTF-8"));
    }

    /**
     * The reader fetches the stored text twice, once for the blank test and once for the parse.
     */
    public BookmarkApps getBookmarks(CacheStrategy strategy) throws IOException, NetworkException, ApiException, HttpException {
        // The stored list's file is made at the first read: blank there is no bookmark yet.
        return load(strategy, () -> StringUtils.isBlank(storage.loadBookmarkApps()) ? new BookmarkApps()
                        : parser.parse(storage.loadBookmarkApps(), BookmarkApps.class),
                value -> storage.saveBookmarkApps(parser.toJson(value)),
                () -> apiClient.call("getBookmarks", BookmarkApps.class), null);
    }

    /**
     * The text is stored unparsed, so it must be BookmarkApps JSON for getBookmarks to read it
     * back.
     */
    public void saveBookmarks(String json) throws IOException {
        storage.saveBookmarkApps(json);
    }

    /** Removes the bookmark on the server, then stores the server's bookmark list again. */
    public void removeBookmark(String id) throws IOException {
        // If the send fails, the refetch is skipped and the stored list stays as it was. If the
        // refetch fails after a successful send, the stored list still holds the removed id.
        // Either HTTP or API failure is only logged, so the caller gets no exception for it.
        try {
            // The send must come before the refetch so the fetched list no longer contains this
            // id.
            apiClient.send("removeBookmark", "id", id);
            storage.saveBookmarkApps(parser.toJson(apiClient.call("getBookmarks", BookmarkApps.class)));
        } catch (HttpException | ApiException e) {
            Logger.e("BookmarkApi", "bookmark " + id + " not removed on the server", e);
        }
    }
}

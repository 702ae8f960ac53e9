package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.ApiResponse;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.fasterxml.jackson.core.type.TypeReference;
import java.io.IOException;
import java.util.List;
import org.apache.http.HttpException;

/**
 * The app's columns (clips) and each column's item pages.
 */
public class ColumnCacheApi extends StoreApi {

    static final String COLUMNS = "columns";

    public ColumnCacheApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
    }

    public void saveColumns(String json) throws IOException {
        writeText(COLUMNS, json);
    }

    /** The columns; the flags choose which of them the list shows (see ClipMetaList). */
    public ClipMetaList getAppClips(CacheStrategy cacheStrategy, final boolean showAll, final boolean regionDisplay)
            throws ApiException, HttpException, NetworkException, IOException {
        List<ClipMeta> clips = load(cacheStrategy, COLUMNS, new TypeReference<List<ClipMeta>>() {
        }.getType(), () -> apiClient.call("getAppClips", new TypeReference<List<ClipMeta>>() {
        }.getType()));
        return clips == null ? null : new ClipMetaList(clips, showAll, regionDisplay);
    }

    public ClipItemPage getClipItems(final String clipId, final ClipItemPage.ClipType type, final String key, final String column,
                                     final boolean watchFollowed, CacheStrategy cacheStrategy, ApiResponse apiResponseCallback,
                                     final String others, final String colsubs)
            throws ApiException, HttpException, NetworkException, IOException {
        return load(cacheStrategy, name("clip", clipId, type, key, column), ClipItemPage.class,
                () -> apiClient.call("getClipItems", ClipItemPage.class, "clipId", clipId, "type", type, "key", key,
                        "column", column, "watchFollowed", watchFollowed, "others", others, "colsubs", colsubs),
                apiResponseCallback);
    }

    public MixFeedBvo getMixClipFeed(final String clipId, final ClipItemPage.ClipType type, final String key, final String column,
                                     final boolean refresh, CacheStrategy cacheStrategy, ApiResponse apiResponseCallback,
                                     final String lat, final String lon, final String others, final String colsubs)
            throws ApiException, HttpException, NetworkException, IOException {
        return load(cacheStrategy, name("mixclip", clipId, type, key, column), MixFeedBvo.class,
                () -> apiClient.call("getMixClipFeed", MixFeedBvo.class, "clipId", clipId, "type", type, "key", key,
                        "column", column, "refresh", refresh, "lat", lat, "lon", lon, "others", others, "colsubs", colsubs),
                apiResponseCallback);
    }

    public void removeStoredClip(String url, String startItemKey, String minWeight, String category) throws IOException {
        remove(name("clip", url, startItemKey, minWeight, category));
    }
}

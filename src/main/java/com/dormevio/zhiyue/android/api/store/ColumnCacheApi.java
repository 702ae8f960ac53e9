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

    /**
     * One page of a column's items, as ClipItemManager asks for it (through ZhiyueApi): the tag
     * inside the column, the column's type, the column, the page's offset, full or short items,
     * the sort and the filter.
     */
    public ClipItemPage getClipItems(final String tagId, final ClipItemPage.ClipType type, final String clipId, final String offset,
                                     final boolean full, CacheStrategy cacheStrategy, ApiResponse apiResponseCallback,
                                     final String sort, final String filter)
            throws ApiException, HttpException, NetworkException, IOException {
        return load(cacheStrategy, name("clip", tagId, type, clipId, offset, full, sort, filter), ClipItemPage.class,
                () -> apiClient.call("getClipItems", ClipItemPage.class, "tagId", tagId, "type", type, "clipId", clipId,
                        "offset", offset, "full", full, "sort", sort, "filter", filter),
                apiResponseCallback);
    }

    /**
     * One page of a column's mixed feed, as ClipItemNewManager asks for it: as getClipItems, with the
     * server's inform value (sent back on first pages) and the tag filters.
     */
    public MixFeedBvo getMixClipFeed(final String tagId, final ClipItemPage.ClipType type, final String clipId, final String offset,
                                     final boolean full, CacheStrategy cacheStrategy, ApiResponse apiResponseCallback,
                                     final String sort, final String inform, final String filter, final String tagFilters)
            throws ApiException, HttpException, NetworkException, IOException {
        return load(cacheStrategy, name("mixclip", tagId, type, clipId, offset, full, sort, filter, tagFilters), MixFeedBvo.class,
                () -> apiClient.call("getMixClipFeed", MixFeedBvo.class, "tagId", tagId, "type", type, "clipId", clipId,
                        "offset", offset, "full", full, "sort", sort, "inform", inform, "filter", filter,
                        "tagFilters", tagFilters),
                apiResponseCallback);
    }

    public void removeStoredClip(String url, String startItemKey, String minWeight, String category) throws IOException {
        remove(name("clip", url, startItemKey, minWeight, category));
    }
}

/*
 * Caches the main page's mixed feed as JSON in the shared store folder and fetches it through
 * StoreApi.load. getMixFeed reads and writes the file name("items", type). A request for a further
 * page switches to REMOTE_ONLY, so the stored copy is neither read nor replaced. saveItems writes
 * a caller-supplied JSON text into the file for a null type.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.system.SystemManagers;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * The mixed feed items of the main page.
 */
public class FeedItemApi extends StoreApi {

    public FeedItemApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
    }

    public void saveItems(String json) throws IOException {
        // name("items", null) gives "items_", the same file getMixFeed uses when type is null; a
        // null json deletes it.
        writeText(name("items", null), json);
    }

    /**
     * REMOTE_ONLY also skips the save, so a further page never overwrites the stored first page;
     * lastId and updateTime are not part of the file name, so first pages asked for with different
     * cursors share one file.
     */
    public MixFeedBvo getMixFeed(CacheStrategy c, final String type, final boolean isLeader, final boolean more,
                                 final String lastId, final String updateTime)
            throws ApiException, HttpException, NetworkException, IOException {
        // Only the first page is kept; a further page always comes from the server.
        return load(more ? CacheStrategy.REMOTE_ONLY : c, name("items", type), MixFeedBvo.class,
                () -> apiClient.call("getMixFeed", MixFeedBvo.class, "type", type, "isLeader", isLeader, "more", more,
                        "lastId", lastId, "updateTime", updateTime));
    }
}

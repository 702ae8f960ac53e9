package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.ApiResponse;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import com.dormevio.zhiyue.android.system.SystemManagers;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Street (shop) pages of products.
 */
public class ItemApi extends StoreApi {

    public ItemApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
    }

    /**
     * A page of a street: the caller (StreetManager) picks the strategy for each page (the first
     * page may come from the store, a further page only from the server), and passes its sell flag
     * as {@code restore}; overriding the strategy with it would hand back the stored first page for
     * every further page and every refresh. StreetManager hands in (through getStreetItems) the
     * street's atom, the page cursor, the column and the street type, in the order of the
     * parameters; they are sent under those names.
     */
    public StreetMeta getStreetMeta(final String productId, final String userId, final String type, final String streetType,
                                    CacheStrategy cacheStrategy, ApiResponse apiCallback, boolean restore)
            throws ApiException, HttpException, NetworkException, IOException {
        return load(cacheStrategy, name("street", productId, type, streetType),
                StreetMeta.class, () -> apiClient.call("getStreetMeta", StreetMeta.class, "atomId", productId,
                        "next", userId, "columnId", type, "streetType", streetType), apiCallback);
    }
}

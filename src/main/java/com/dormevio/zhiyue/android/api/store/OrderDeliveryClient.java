/*
 * Loads and keeps order delivery details through DeliveryBeanStorage on the shared storage host,
 * one entry per URL. getOrderDelivery feeds StoreApi.load a reader and saver over that storage.
 * updateOrderDelivery writes into the same entry, so a local load after an update returns the
 * edited details.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.cache.DeliveryBeanStorage;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.Logger;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * The delivery details of orders, kept per URL through DeliveryBeanStorage.
 */
public class OrderDeliveryClient extends StoreApi {

    /**
     * Built on the base class's storageHost, so its entries share the store folder.
     */
    final DeliveryBeanStorage storage;

    public OrderDeliveryClient(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
        storage = new DeliveryBeanStorage(storageHost);
    }

    public OrderDeliveryMeta getOrderDelivery(CacheStrategy cacheStrategy, final String url)
            throws HttpException, IOException, ApiException, NetworkException {
        // The key is name(url): "a/b?c=1" becomes "a_b_c_1", and a key over 120 characters is cut
        // to 80 plus '_' and a hash of the whole.
        return load(cacheStrategy, () -> parser.parse(storage.loadDeliveryBean(name(url)), OrderDeliveryMeta.class),
                value -> storage.saveDeliveryBean(parser.toJson(value), name(url)),
                () -> apiClient.getOrderDelivery(url), null);
    }

    /** Stores the delivery the user edited; a failed write is logged. */
    public void updateOrderDelivery(OrderDeliveryMeta orderDeliveryMeta, String url) {
        try {
            // Same key as getOrderDelivery; a later REMOTE or REMOTE_FIRST load stores the
            // server's answer over this edit.
            storage.saveDeliveryBean(parser.toJson(orderDeliveryMeta), name(url));
        } catch (IOException | DataParserException e) {
            Logger.e("OrderDeliveryClient", "delivery not stored", e);
        }
    }
}

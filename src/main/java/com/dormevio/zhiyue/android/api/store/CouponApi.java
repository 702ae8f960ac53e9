/*
 * Loads coupons through CouponCache, keyed by the requested count. Questionnaire order items go
 * through the named-entry form of StoreApi.load, keyed by questionnaire id. Both kinds are fetched
 * from the server by endpoint name.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.cache.CouponCache;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.system.SystemManagers;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Coupons and questionnaire order items, kept through CouponCache.
 */
public class CouponApi extends StoreApi {

    final CouponCache cache;

    public CouponApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
        cache = new CouponCache(storageHost);
    }

    /**
     * count is both the storage key and a server parameter, so lists asked for with 10 and with 20
     * are stored apart. source goes only to the server, so the same count asked for with two
     * sources shares one stored entry.
     */
    public CouponItemMetas loadCouponItems(CacheStrategy strategy, final int count, final String source)
            throws HttpException, ApiException, IOException, NetworkException {
        return load(strategy, () -> parser.parse(cache.loadCoupon(count), CouponItemMetas.class),
                value -> saveCouponItems(count, value),
                () -> apiClient.call("loadCouponItems", CouponItemMetas.class, "count", count, "source", source), null);
    }

    /**
     * Uses the same count key that loadCouponItems reads, so a list stored here is what that
     * method later finds for the same count.
     */
    public void saveCouponItems(int count, CouponItemMetas couponItemMetas) throws IOException, DataParserException {
        cache.saveCoupon(count, parser.toJson(couponItemMetas));
    }

    public OrderItemMetas loadOrderItems(CacheStrategy cacheStrategy, final String questionnaireId)
            throws HttpException, ApiException, IOException, NetworkException {
        // Each questionnaire id gets its own stored entry, named from "order_items" and that id.
        return load(cacheStrategy, name("order_items", questionnaireId), OrderItemMetas.class,
                () -> apiClient.call("loadOrderItems", OrderItemMetas.class, "questionnaireId", questionnaireId));
    }
}

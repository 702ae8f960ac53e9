package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.SellStatMeta;
import com.dormevio.zhiyue.android.view.activity.order.ShopProductListActivity;

/**
 * Opens a shop (an order item of a shop column) on its product list: the shop's id, name,
 * description, picture, column, sales and rating, and whether it takes online payment.
 */
public class ShopLauncher {

    public static void start(Activity activity, OrderItemMeta shop) {
        SellStatMeta stat = shop.getSellStat();
        ShopProductListActivity.start(activity, shop.getItemId(), shop.getItemId(), shop.getTitle(), shop.getMemo(),
                shop.getImageId(), shop.getClipName(), stat == null ? "" : String.valueOf(stat.getSells()),
                stat == null ? "" : stat.getRate(), shop.canPay(), false, null);
    }
}

package com.dormevio.zhiyue.android.view.activity.item;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.navigator.OrderNavigator;

/** Opens an item's screen: an order item (shop) opens its shop page. */
public class ItemLauncher {

    public static void open(Activity activity, OrderItemMeta item) {
        OrderNavigator.openItem(activity, item);
    }
}

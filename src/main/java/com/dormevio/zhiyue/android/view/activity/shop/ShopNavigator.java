package com.dormevio.zhiyue.android.view.activity.shop;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.navigator.OrderNavigator;

/** Opens a shop's page from a row of a shop list, on an activity or a fragment. */
public class ShopNavigator {

    public static void openShop(Activity activity, OrderItemMeta shop) {
        OrderNavigator.openItem(activity, shop);
    }

    public static void openShop(Fragment fragment, OrderItemMeta shop) {
        fragment.startActivity(OrderNavigator.shopIntent(fragment.getActivity(), shop.getTitle(), shop.getItemId()));
    }
}

package com.dormevio.zhiyue.android.view.activity.helper;

import android.content.Intent;

/**
 * Reads the order item a screen was opened for.
 */
public class IntentUtils {

    public static final String EXTRA_ORDER_ITEM_ID = "orderItemId";

    public static String getOrderItemId(Intent intent) {
        return intent.getStringExtra(EXTRA_ORDER_ITEM_ID);
    }
}

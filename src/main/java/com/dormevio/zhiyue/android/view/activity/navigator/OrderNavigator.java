package com.dormevio.zhiyue.android.view.activity.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.factory.OrderIntentFactory;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacePreviewActivity;

/** Opens a shop's page (OrderPlacePreviewActivity), from a whole order item or its id and title. */
public class OrderNavigator {

    /** The shop page of item itemId, titled title. */
    public static Intent shopIntent(Context activity, String title, String itemId) {
        Intent intent = new Intent(activity, OrderPlacePreviewActivity.class);
        intent.putExtra(OrderIntentFactory.EXTRA_TITLE, title);
        intent.putExtra(OrderIntentFactory.EXTRA_ITEM_ID, itemId);
        return intent;
    }

    /** Opens the shop page of item, handing the item along so the page need not load it. */
    public static void openItem(Context activity, OrderItemMeta item) {
        Intent intent = shopIntent(activity, item.getTitle(), item.getItemId());
        try {
            intent.putExtra(OrderIntentFactory.EXTRA_ITEM_META_JSON, JsonSerializer.toJson(item));
        } catch (Exception e) {
            // The page loads the item by its id instead.
        }
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * Opens the management page of the user's own shop itemId (OrderListPreviewActivity); its
     * result comes back under requestCode.
     */
    public static void openItemDetail(Activity activity, String itemId, int requestCode) {
        Intent intent = new Intent(activity, com.dormevio.zhiyue.android.view.activity.order.OrderListPreviewActivity.class);
        intent.putExtra(com.dormevio.zhiyue.android.view.activity.helper.IntentUtils.EXTRA_ORDER_ITEM_ID, itemId);
        activity.startActivityForResult(intent, requestCode);
    }
}

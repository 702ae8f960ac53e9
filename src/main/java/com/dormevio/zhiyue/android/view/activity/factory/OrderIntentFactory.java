package com.dormevio.zhiyue.android.view.activity.factory;

import android.content.Intent;

/**
 * Reads the shop item a place-order screen was opened for (as the item's JSON, or its id and
 * title, and where it was opened from) and builds the result it gives back.
 */
public class OrderIntentFactory {

    public static final String EXTRA_ITEM_META_JSON = "itemMetaJson";
    public static final String EXTRA_ITEM_ID = "itemId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_MODIFIED = "modified";

    public static String getItemMetaJson(Intent intent) {
        return intent.getStringExtra(EXTRA_ITEM_META_JSON);
    }

    public static String getItemId(Intent intent) {
        return intent.getStringExtra(EXTRA_ITEM_ID);
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra(EXTRA_TITLE);
    }

    public static String getSource(Intent intent) {
        return intent.getStringExtra(EXTRA_SOURCE);
    }

    /**
     * The result: the item and whether its selection changed.
     */
    public static Intent buildResultIntent(String itemId, boolean modified) {
        Intent data = new Intent();
        data.putExtra(EXTRA_ITEM_ID, itemId);
        data.putExtra(EXTRA_MODIFIED, modified);
        return data;
    }
}

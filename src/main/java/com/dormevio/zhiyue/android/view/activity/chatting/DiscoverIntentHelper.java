/*
 * Static helpers only, with a private constructor. putDiscoverType writes a DiscoverType's five
 * fields as separate extras, and getDiscoverType rebuilds one from them, so the two have to agree
 * on keys and on the constructor's argument order.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;

/**
 * Carries a DiscoverType in an intent, field by field.
 */
final class DiscoverIntentHelper {
    static final String EXTRA_ID = "discover_id";
    static final String EXTRA_NAME = "discover_name";
    static final String EXTRA_SHOW_TYPE = "discover_show_type";
    static final String EXTRA_ENTITY = "discover_entity";
    static final String EXTRA_USER_TYPE = "discover_user_type";

    private DiscoverIntentHelper() {
    }

    /**
     * The type must not be null, since its getters are called directly.
     */
    static void putDiscoverType(Intent intent, DiscoverType type) {
        intent.putExtra(EXTRA_ID, type.getId());
        intent.putExtra(EXTRA_NAME, type.getName());
        intent.putExtra(EXTRA_SHOW_TYPE, type.getShowType());
        intent.putExtra(EXTRA_ENTITY, type.getEntity());
        intent.putExtra(EXTRA_USER_TYPE, type.getUserType());
    }

    static DiscoverType getDiscoverType(Intent intent) {
        // Missing extras become 0 for the ints and null for the strings, so an intent with no
        // DiscoverType still yields an object, never null.
        return new DiscoverType(intent.getIntExtra(EXTRA_ID, 0), intent.getStringExtra(EXTRA_NAME),
                intent.getIntExtra(EXTRA_SHOW_TYPE, 0), intent.getIntExtra(EXTRA_ENTITY, 0),
                intent.getStringExtra(EXTRA_USER_TYPE));
    }
}

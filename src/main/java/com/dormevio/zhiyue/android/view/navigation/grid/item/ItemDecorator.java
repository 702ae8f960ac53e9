package com.dormevio.zhiyue.android.view.navigation.grid.item;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Adds to a clip grid's cell after it was built (a background, a mark); a presenter may have none.
 */
public interface ItemDecorator {
    void decorate(View itemView, ClipMeta clip);
}

package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * One row of the "more" list: a clip's meta and the row type taken from it.
 */
public class ClipItem {
    private final ClipMeta meta;

    public ClipItem(ClipMeta meta) {
        this.meta = meta;
    }

    public ClipMeta getMeta() {
        return meta;
    }

    public int getType() {
        return meta.getType();
    }
}

package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Makes the feed filter that opens a clip's feed.
 */
public class FeedFilterFactory {

    /**
     * The clip feed of clip (see MainActivityController.toPageParams); null for a null clip.
     */
    public static FeedFilter create(ClipMeta clip) {
        return MainActivityController.toPageParams(clip);
    }
}

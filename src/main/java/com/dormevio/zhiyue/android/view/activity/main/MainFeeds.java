package com.dormevio.zhiyue.android.view.activity.main;

/**
 * Pages that show a main feed. FeedType tells where a page's feed comes from.
 */
public interface MainFeeds {

    /**
     * Source of a feed: a clip (column), the user feed, the liked feed, or one of the three feeds of
     * another user's data.
     */
    enum FeedType {
        CLIP_FEED,
        USER_FEED,
        MYLIKE_FEED,
        CUTT_USER_DATA_LIKE,
        CUTT_USER_DATA_COMMENT,
        CUTT_USER_DATA_POST
    }
}

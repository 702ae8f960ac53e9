package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.commen.FeedTypeSwitchHandler;

/**
 * The type switch handed to a second-hand row's MixFeedItemViewFactory: it keeps the row's feed,
 * view type and list position; the feed types it does not render are ignored by the base class.
 */
class SecondHandCommentListener extends FeedTypeSwitchHandler {
    final SecondHandFeedAdapter adapter;
    final CardMetaAtom feed;
    final int viewType;
    final int position;

    SecondHandCommentListener(SecondHandFeedAdapter adapter, CardMetaAtom feed, int viewType, int position) {
        this.adapter = adapter;
        this.feed = feed;
        this.viewType = viewType;
        this.position = position;
    }
}

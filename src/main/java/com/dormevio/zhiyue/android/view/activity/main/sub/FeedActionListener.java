/*
 * Removes a dismissed feed item from the adapter's card link at once and refreshes the list, then
 * reports the dismissal to the server with the item's dynamic kid, so the row disappears before
 * any reply arrives.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

class FeedActionListener implements MixFeedItemViewFactory.FeedActionCallback {
    final SecondHandFeedAdapter adapter;

    FeedActionListener(SecondHandFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFeedAction(final MixFeedItemBvo mix) {
        adapter.cardLinkHolder.getCardLink().removeAtom(mix);
        adapter.notifyDataSetChanged();
        ZhiyueApplication.getInstance().getModel().userkillNewFeed(this, mix.getDynamic().getKid(), new UserKillCallback(this));
    }
}

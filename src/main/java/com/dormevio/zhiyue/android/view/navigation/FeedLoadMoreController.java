/*
 * Load-more list controller for the district feed. It picks each row's layout from the mixed feed
 * item inside a CardMetaAtom and builds view holders with MixFeedItemViewFactory, using the owning
 * controller's activity.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

class FeedLoadMoreController extends LoadMoreController {
    final DistrictMenuWithFeedController controller;

    FeedLoadMoreController(DistrictMenuWithFeedController districtMenuWithFeedController, Activity activity, LoadMoreListView loadMoreListView, View emptyView, GenericListController.ItemBinder itemBinder, LoadMoreController.LoadMoreCallback loadMoreCallback) {
        super(activity, loadMoreListView, emptyView, itemBinder, loadMoreCallback);
        this.controller = districtMenuWithFeedController;
    }

    @Override
    protected int getLayoutRes(Object obj) {
        // Every list item must be a CardMetaAtom or null; any other type fails the cast.
        return resolveLayout((CardMetaAtom) obj);
    }

    protected int resolveLayout(CardMetaAtom cardMetaAtom) {
        // A null card gets the invalid-item layout instead of a factory lookup.
        return cardMetaAtom != null ? MixFeedItemViewFactory.resolveLayoutIdDefault(cardMetaAtom.getMixFeedItemBvo()) : R.layout.feed_item_invalid;
    }

    @Override
    public GenericListController.ViewHolder createViewHolder(View view, int layoutRes) {
        // A new factory is made for each holder, bound to the controller's current activity.
        return new MixFeedItemViewFactory(this.controller.activity).createViewHolder(view, layoutRes);
    }
}

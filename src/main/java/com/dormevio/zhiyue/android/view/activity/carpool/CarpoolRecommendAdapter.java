/*
 * Drives the load-more list of recommended feed items on the carpool recommendation page. Each
 * row's layout id and view holder come from MixFeedItemViewFactory, which is bound to the
 * recommend activity.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

class CarpoolRecommendAdapter extends LoadMoreController {
    final CarpoolRecommendActivity recommendActivity;

    CarpoolRecommendAdapter(CarpoolRecommendActivity activity, Activity coontext, LoadMoreListView listViewOrGridView,
                            View btnLoadMore, GenericListController.ItemBinder itemBinder, LoadMoreController.LoadMoreCallback loadMoreCallback) {
        super(coontext, listViewOrGridView, btnLoadMore, itemBinder, loadMoreCallback);
        this.recommendActivity = activity;
    }

    @Override
    protected int getLayoutRes(Object itemObj) {
        return layoutFor((MixFeedItemBvo) itemObj);
    }

    /**
     * A null item maps to the invalid-feed layout rather than being passed to the factory. Any
     * other item has its layout resolved by the factory with the flag set to true.
     */
    protected int layoutFor(MixFeedItemBvo item) {
        if (item != null) {
            return MixFeedItemViewFactory.resolveLayoutId(item, true);
        }
        return R.layout.feed_item_invalid;
    }

    @Override
    public GenericListController.ViewHolder createViewHolder(View view, int type) {
        // A new factory is built on every call from the recommend activity, not from the context
        // given to the base class.
        return new MixFeedItemViewFactory(this.recommendActivity).createViewHolder(view, type);
    }
}

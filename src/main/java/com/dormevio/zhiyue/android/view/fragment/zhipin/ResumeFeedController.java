package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

/**
 * The job or resume list of the recruitment home: every row is a feed item, laid out and held
 * by the feed item factory; the page's header sits above the rows.
 */
class ResumeFeedController extends LoadMoreController<MixFeedItemBvo> {
    final ZhipinJobResumeFragment fragment;

    ResumeFeedController(ZhipinJobResumeFragment fragment, Activity activity, LoadMoreListView listView,
                         View headerView, GenericListController.ItemBinder itemBinder,
                         LoadMoreController.LoadMoreCallback loadMoreCallback) {
        super(activity, listView, headerView, itemBinder, loadMoreCallback);
        this.fragment = fragment;
    }

    @Override
    protected int getLayoutRes(MixFeedItemBvo item) {
        // A missing item gets the invalid-row layout instead of asking the factory.
        return item != null ? MixFeedItemViewFactory.resolveLayoutIdDefault(item) : R.layout.feed_item_invalid;
    }

    @Override
    public GenericListController.ViewHolder createViewHolder(View view, int layoutRes) {
        return new MixFeedItemViewFactory(fragment.getActivity()).createViewHolder(view, layoutRes);
    }
}

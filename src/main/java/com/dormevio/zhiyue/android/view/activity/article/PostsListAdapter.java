/*
 * Load-more list controller for the posts screen. It picks each row's layout with
 * MixFeedItemViewFactory.resolveLayoutIdFull and builds row holders through a new factory on each
 * call. The context, list, empty view, binder and load-more callback all go straight to the
 * LoadMoreController constructor.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

class PostsListAdapter extends LoadMoreController {
    final ArticlePostsListActivity activity;

    PostsListAdapter(ArticlePostsListActivity activity, Activity context, LoadMoreListView list, View emptyView,
            GenericListController.ItemBinder eventBinder, LoadMoreController.LoadMoreCallback callback) {
        super(context, list, emptyView, eventBinder, callback);
        this.activity = activity;
    }

    protected int getViewType(MixFeedItemBvo item) {
        return MixFeedItemViewFactory.resolveLayoutIdFull(item, false, true, false);
    }

    @Override
    protected int getLayoutRes(Object item) {
        // Items must be MixFeedItemBvo; any other type throws ClassCastException here.
        return getViewType((MixFeedItemBvo) item);
    }

    @Override
    public GenericListController.ViewHolder createViewHolder(View view, int type) {
        MixFeedItemViewFactory viewFactory = new MixFeedItemViewFactory(activity);
        return viewFactory.createViewHolder(view, type);
    }
}

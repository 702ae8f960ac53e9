/*
 * Binds each mixed-feed item into its row on the posts list. The activity's item options are
 * created once with badges shown, then reused. Each item is stamped with its position and the
 * "from_article_posts" source, and a new MixFeedItemViewFactory draws the view.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.GenericItemBinder;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

class PostsItemClickListener extends GenericItemBinder<MixFeedItemBvo> {
    final ArticlePostsListActivity activity;

    PostsItemClickListener(ArticlePostsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View itemView, MixFeedItemBvo item, GenericListController.ItemPosition position) {
        if (activity.itemOptions == null) {
            activity.itemOptions = new MixFeedItemViewFactory.FeedItemOptions();
            activity.itemOptions.setShowBadge(true);
        }

        // A null position is treated as index 0.
        int idx = position == null ? 0 : position.getPosition();
        item.setPostion(idx);
        item.setFrom("from_article_posts");
        MixFeedItemViewFactory viewFactory = new MixFeedItemViewFactory(activity);
        viewFactory.bindView(itemView, item, position, activity.itemOptions);
    }
}

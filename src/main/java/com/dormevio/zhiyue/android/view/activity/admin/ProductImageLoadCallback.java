package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeController;

/**
 * After a like, redraws the preview's agree list from the article that came back with the result.
 */
class ProductImageLoadCallback implements LikeController.LikeListener {
    final LikeClickListener clickListener;

    ProductImageLoadCallback(LikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onLikeResult(boolean like, LikeResult result, Article article) {
        clickListener.activity.bindAgreeUsers(article.getAgreeUsers(), article.getStat().getAgrees());
    }
}

/*
 * Receives an article detail from the mixed-feed item factory and stores it in the main
 * controller's articleDetail field, replacing any earlier value. A null detail is stored as given.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

class ArticleDetailListener1 implements MixFeedItemViewFactory.DetailActionCallback {
    final MainActivityController controller;

    ArticleDetailListener1(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void onDetailAction(VoArticleDetail detail) {
        this.controller.articleDetail = detail;
    }
}

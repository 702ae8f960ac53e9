/*
 * Click handler that likes a fixed article through a new LikeController. The controller is bound
 * to the activity's model and like view, and to a ProductImageLoadCallback that receives this
 * listener.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeController;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener implements View.OnClickListener {
    final TougaoPreviewActivity activity;
    final Article article;

    LikeClickListener(TougaoPreviewActivity activity, Article article) {
        this.activity = activity;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A fresh controller is built on every click using the application context. The article
        // itself is fixed when the listener is created.
        LikeController controller = new LikeController(activity.getApplicationContext(),
                activity.zhiyueModel, activity.likeView, new ProductImageLoadCallback(this));
        controller.like(article, "0");
        NBSActionInstrumentation.onClickEventExit();
    }
}

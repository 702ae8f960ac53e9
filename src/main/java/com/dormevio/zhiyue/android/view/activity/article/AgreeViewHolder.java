package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.widget.ImageView;

/**
 * One cell of the agree-user grid under an article.
 */
class AgreeViewHolder {
    final Activity activity;
    final String articleId;
    ImageView avatarView;
    ImageView moreView;

    AgreeViewHolder(Activity activity, String articleId) {
        this.activity = activity;
        this.articleId = articleId;
    }
}

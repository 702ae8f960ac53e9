/*
 * Opens the list of users who agreed with an article when the view is clicked, taking the host
 * activity and article id from the holder passed at construction.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;

class AgreeUsersClickListener implements View.OnClickListener {
    final AgreeViewHolder holder;

    AgreeUsersClickListener(final AgreeViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ArticleAgreeUsersActivity.start(holder.activity, holder.articleId, 0);
    }
}

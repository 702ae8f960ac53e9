/*
 * Click handler bound to one grab row: a tap passes that row's article to cancelGrab on the
 * fragment held by the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;

/**
 * Cancels a paid grab that has not gone online yet.
 */
class GrabCancelClickListener implements View.OnClickListener {
    final GrabListAdapter adapter;
    final Article article;

    GrabCancelClickListener(GrabListAdapter adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.cancelGrab(article);
    }
}

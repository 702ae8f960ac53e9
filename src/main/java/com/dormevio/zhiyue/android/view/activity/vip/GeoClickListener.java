package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;

/**
 * Shows the result of a grab the user won.
 */
class GeoClickListener implements View.OnClickListener {
    final GrabListAdapter adapter;
    final Article article;

    GeoClickListener(GrabListAdapter adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.showResult(article);
    }
}

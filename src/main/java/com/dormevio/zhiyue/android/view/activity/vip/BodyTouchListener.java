/*
 * Click handler bound to one grab row: a tap passes that row's article to the fragment that owns
 * the adapter, and the fragment runs the share.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;

/**
 * Shares a grab the user won whose result is out.
 */
class BodyTouchListener implements View.OnClickListener {
    final GrabListAdapter adapter;
    final Article article;

    BodyTouchListener(GrabListAdapter adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.shareWin(article);
    }
}

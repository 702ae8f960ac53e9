package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.order.pay.PaymentPatternActivity;

/**
 * Pays for a grab that is not paid yet: opens the ways to pay.
 */
class ClipItemSelectedListener implements View.OnClickListener {
    final GrabListAdapter adapter;
    final Article article;

    ClipItemSelectedListener(GrabListAdapter adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        PaymentPatternActivity.start(adapter.fragment.getActivity(), article, true);
    }
}

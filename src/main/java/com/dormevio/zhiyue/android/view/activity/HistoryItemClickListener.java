/*
 * Each history row gets its own listener holding that row's word, which a tap passes to
 * startSearch.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * A tapped history word is searched again.
 */
class HistoryItemClickListener implements View.OnClickListener {

    final SquareSearchActivity activity;
    final String keyword;

    HistoryItemClickListener(SquareSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        activity.startSearch(keyword);
    }
}

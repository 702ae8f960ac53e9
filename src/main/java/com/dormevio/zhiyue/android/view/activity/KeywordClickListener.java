/*
 * Handles a tap on one hot-keyword row by finding the screen that holds the tapped view and
 * starting a search there for this row's keyword.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.ViewUtils;

/**
 * A tapped suggestion is searched.
 */
class KeywordClickListener implements View.OnClickListener {

    final SquareSearchActivity.HotkeyListAdapter adapter;
    final String keyword;

    KeywordClickListener(SquareSearchActivity.HotkeyListAdapter adapter, String keyword) {
        this.adapter = adapter;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        // The screen is looked up from the view instead of being held, so a tap from any other
        // host, or from none, does nothing.
        android.app.Activity activity = ViewUtils.getActivity(v);
        if (activity instanceof SquareSearchActivity) {
            ((SquareSearchActivity) activity).startSearch(keyword);
        }
    }
}

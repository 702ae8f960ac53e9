/*
 * Turns a tap on a hot-word item into a search for the word the hot-word adapter holds at that
 * position.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped hot word is searched.
 */
class HotWordItemClickListener implements AdapterView.OnItemClickListener {

    final SquareSearchActivity activity;

    HotWordItemClickListener(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.startSearch(activity.hotWordAdapter.getKeyword(position));
    }
}

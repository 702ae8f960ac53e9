/*
 * Rewrites the search history without one word, then redraws it.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.storage.entity.SearchHistoryEntry;

import java.util.List;

/**
 * Removes one word from the search history (the others keep their order) and shows the rest.
 */
class HistoryDeleteListener implements View.OnClickListener {

    final SquareSearchActivity activity;
    final String keyword;

    HistoryDeleteListener(SquareSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        // The entries are read before clear so the ones to keep are still in hand.
        List<SearchHistoryEntry> all = activity.historyStore.getAll();
        activity.historyStore.clear();
        for (SearchHistoryEntry entry : all) {
            // The match is exact, so every entry with that word goes, duplicates included.
            if (!keyword.equals(entry.getWord())) {
                activity.historyStore.add(entry);
            }
        }
        activity.refreshHistory();
    }
}

package com.dormevio.zhiyue.android.storage.entity;

import com.dormevio.zhiyue.android.storage.search.SearchHistoryItem;

/**
 * A row of the search history; the same record as SearchHistoryItem.
 */
public class SearchHistoryEntry extends SearchHistoryItem {

    public SearchHistoryEntry(String word, String time) {
        super(word, time);
    }
}

package com.dormevio.zhiyue.android.db.dao;

import android.content.Context;

import com.dormevio.zhiyue.android.storage.dao.SearchHistoryStore;

/**
 * The search history of the second-hand market, kept apart from the main search history.
 */
public class SearchHistoryStore2 extends SearchHistoryStore {

    public SearchHistoryStore2(Context context) {
        super(context, "second_search_history");
    }
}

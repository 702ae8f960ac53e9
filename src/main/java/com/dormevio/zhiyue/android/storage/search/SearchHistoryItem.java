package com.dormevio.zhiyue.android.storage.search;

import java.io.Serializable;

/**
 * A search word with the time (milliseconds, as text) it was searched.
 */
public class SearchHistoryItem implements Serializable {

    String word;
    String time;

    public SearchHistoryItem(String word, String time) {
        this.word = word;
        this.time = time;
    }

    public String getWord() {
        return word;
    }

    public String getTime() {
        return time;
    }
}

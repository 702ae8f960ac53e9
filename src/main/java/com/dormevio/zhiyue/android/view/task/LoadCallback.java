package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.meta.AccountHistory;

/** Hears a page of the account's balance history: the start and the page (or the error). */
public interface LoadCallback {
    void onBegin();

    void onLoaded(Exception e, AccountHistory history);
}

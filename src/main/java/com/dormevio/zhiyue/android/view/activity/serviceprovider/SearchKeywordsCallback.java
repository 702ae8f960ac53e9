/*
 * Callback for the hot keyword query. Once a non-empty keyword list arrives, hotLayout on the
 * search activity is made visible, while a null or empty list leaves it as it was. The exception
 * and page arguments are not used.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class SearchKeywordsCallback implements AsyncQueryTask.ActionCallback {
    final ServiceSearchActivity activity;

    SearchKeywordsCallback(ServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object o, int page) {
        showKeywords(e, (List<String>) o, page);
    }

    @Override
    public void onBegin() {

    }

    public void showKeywords(Exception e, List<String> keywords, int page) {
        if (keywords == null)
            return;
        if (keywords != null && keywords.size() != 0) {
            activity.hotLayout.setVisibility(View.VISIBLE);
        }
    }

}

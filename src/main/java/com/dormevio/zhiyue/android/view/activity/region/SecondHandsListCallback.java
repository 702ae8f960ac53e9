/*
 * Applies a finished goods-list query to the activity's adapter after ending the refresh gesture.
 * Depending on whether the adapter was empty, whether this was a refresh and whether the page had
 * articles, it shows the no-data view, replaces or appends the articles, or marks the end of data.
 * After a non-empty page, the activity's offset takes the page's next value. Load-more is then
 * enabled unless that value is -1.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class SecondHandsListCallback implements AsyncQueryTask.ActionCallback {
    final SecondGoodsListActivity activity;
    final boolean refresh;

    SecondHandsListCallback(SecondGoodsListActivity secondGoodsListActivity, boolean z) {
        activity = secondGoodsListActivity;
        refresh = z;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int arg2) {
        // The refresh is ended before anything else. A failed request, or a result that is not a
        // SecondHandsListItems, shows the no-data view on an empty list and resets load-more otherwise.
        this.activity.completeRefresh();
        if (e != null || !(result instanceof SecondHandsListItems)) {
            // When the request fails and items are already shown, a refresh leaves the list as it
            // is, while a load-more sets the footer from the saved offset.
            if (this.activity.adapter.getData().size() == 0) {
                this.activity.adapter.showNoData("");
            } else if (!this.refresh) {
                this.activity.adapter.updateLoadMore(this.activity.offset != -1);
            }
            return;
        }
        if (result != null && (result instanceof SecondHandsListItems)) {
            List<ArticleBvo> articles;
            boolean z;
            SecondHandsListItems list = (SecondHandsListItems) result;
            // In this branch the adapter held no rows, so a refresh and an append leave the same
            // content.
            if (this.activity.adapter.getData().size() == 0) {
                if (list == null || list.getArticles() == null || list.getArticles().size() == 0) {
                    this.activity.adapter.showNoData("");
                } else {
                    // The next offset is saved first, so a next of 40 makes the following
                    // non-refresh query ask from offset 40.
                    this.activity.offset = list.getNext();
                    articles = list.getArticles();
                    if (this.refresh) {
                        this.activity.adapter.setData(articles);
                    } else {
                        this.activity.adapter.getData().addAll(articles);
                    }
                    this.activity.adapter.setParams(list.getParams());
                    this.activity.adapter.notifyDataSetChanged();
                    if (this.activity.adapter.getData().size() == 0 && articles.size() == 0) {
                        this.activity.adapter.showNoData("");
                        return;
                    }
                    // An offset of -1 marks the last page
                    if (this.activity.offset == -1) {
                        z = false;
                    } else {
                        z = true;
                    }
                    this.activity.adapter.updateLoadMore(z);
                }
            } else if (list == null || list.getArticles() == null || list.getArticles().size() == 0) {
                if (this.refresh) {
                    this.activity.adapter.getData().clear();
                    this.activity.adapter.notifyDataSetChanged();
                    this.activity.adapter.showNoData("");
                    return;
                }
                this.activity.adapter.setNoMoreData();
            } else {
                this.activity.offset = list.getNext();
                articles = list.getArticles();
                if (this.refresh) {
                    // On a refresh the old rows are cleared before the new page replaces them.
                    this.activity.adapter.getData().clear();
                    this.activity.adapter.setData(articles);
                } else {
                    this.activity.adapter.getData().addAll(articles);
                }
                this.activity.adapter.setParams(list.getParams());
                this.activity.adapter.notifyDataSetChanged();
                if (this.activity.adapter.getData().size() == 0 && articles.size() == 0) {
                    this.activity.adapter.showNoData("");
                    return;
                }
                if (this.activity.offset == -1) {
                    z = false;
                } else {
                    z = true;
                }
                this.activity.adapter.updateLoadMore(z);
            }
        }
    }
}

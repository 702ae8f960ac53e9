/*
 * Handles each list page for the sent-resumes fragment. It uses the fragment's next offset to tell
 * a first page from a later one, updates loadedItems and the offset, then reapplies the tag filter
 * and sets load-more.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * A page of the list came: the first page replaces the rows, later pages add to them; the rows
 * shown follow the chosen tag. Load-more stays on while the server gives a next offset. A failed
 * first load shows the retry view.
 */
class ZhipinDataLoadCallback implements AsyncQueryTask.ActionCallback<MixFeedBvo> {
    final ZhipinSendedResumeJobFragment fragment;
    final boolean showLoading;

    ZhipinDataLoadCallback(ZhipinSendedResumeJobFragment fragment, boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onBegin() {
        // The loading state shows only when the caller asked for it and no rows are shown yet, so
        // later pages load without covering the list.
        if (showLoading && fragment.loadFailedHelper != null && fragment.loadedItems.isEmpty()) {
            fragment.loadFailedHelper.setState(View.VISIBLE, true);
        }
    }

    @Override
    public void handle(Exception e, MixFeedBvo result, int count) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.finishRefresh();
        // A blank or "0" offset marks the first page; the retry listener sets "0" for that reason.
        boolean firstPage = StringUtils.isBlank(fragment.next) || "0".equals(fragment.next);
        if (e != null || result == null) {
            // The failure view appears only when nothing is shown; after earlier pages, the rows
            // stay and only load-more turns off.
            if (firstPage && fragment.loadedItems.isEmpty() && fragment.loadFailedHelper != null) {
                fragment.loadFailedHelper.setState(View.VISIBLE, false);
            }
            fragment.setLoadMoreEnabled(false);
            return;
        }
        if (fragment.loadFailedHelper != null) {
            fragment.loadFailedHelper.setState(View.GONE, false);
        }
        if (firstPage) {
            // A first page replaces the rows, so a reload or retry leaves no duplicates.
            fragment.loadedItems.clear();
        }
        List<MixFeedItemBvo> items = result.getArticles();
        if (items != null) {
            fragment.loadedItems.addAll(items);
        }
        String next = result.getNext();
        // For example, next "20" with a non-empty page keeps load-more on. "-1", "0", a blank
        // value or an empty page turns it off.
        boolean hasMore = items != null && !items.isEmpty() && StringUtils.isNotBlank(next) && !"-1".equals(next)
                && !"0".equals(next);
        // When there is no more, the old offset is kept.
        fragment.next = hasMore ? next : fragment.next;
        fragment.applyTagFilter();
        fragment.setLoadMoreEnabled(hasMore);
    }
}

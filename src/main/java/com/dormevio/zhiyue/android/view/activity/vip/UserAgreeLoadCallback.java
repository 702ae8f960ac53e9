/*
 * Applies one page of users to the fragment's list. onBegin shows the footer's loading state.
 * handleResult stops the refresh indicator, shows a toast on failure, and otherwise replaces or
 * appends rows. It then saves the next-page marker for UserAgreeQueryTask, updates whether more
 * pages exist, and shows the empty view when the list has no rows.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class UserAgreeLoadCallback implements AsyncQueryTask.ActionCallback {
    final ProfileUserAgreeFragment fragment;
    final boolean refresh;

    UserAgreeLoadCallback(ProfileUserAgreeFragment profileUserAgreeFragment, boolean refresh) {
        this.fragment = profileUserAgreeFragment;
        this.refresh = refresh;
    }

    @Override
    public void handle(Exception exception, Object obj, int i) {
        // The untyped result is cast to UserFollowMetaList, so the task must deliver that type.
        handleResult(exception, (UserFollowMetaList) obj, i);
    }

    @Override
    public void onBegin() {
        this.fragment.loadingFooter.setLoadingMore();
    }

    public void handleResult(Exception exception, UserFollowMetaList userFollowMetaList, int i) {
        // Results that arrive after the fragment is detached are dropped, with no toast and no
        // list change.
        if (this.fragment.getActivity() != null && this.fragment != null && this.fragment.isAdded()) {
            this.fragment.loadMoreController.stopRefresh();
            // On failure the rows and nextPage stay unchanged, so the next load-more asks for the
            // same page again.
            if (exception != null || userFollowMetaList == null) {
                ToastUtils.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.error_get_fail));
                return;
            }
            if (this.refresh) {
                // A refresh replaces all rows, while a load-more appends after the existing ones.
                this.fragment.loadMoreController.setData(userFollowMetaList.getItems());
            } else {
                this.fragment.loadMoreController.appendData(userFollowMetaList.getItems());
            }
            // UserAgreeQueryTask reads this value as the page to request next.
            this.fragment.nextPage = userFollowMetaList.getNext();
            // a next marker of -1 means there are no more pages
            this.fragment.loadMoreController.setHasMore(!StringUtils.equals(userFollowMetaList.getNext(), String.valueOf(-1)));
            // The empty view shows only when no rows remain after this
            // page.
            if (this.fragment.loadMoreController.getDataCount() <= 0) {
                // After a failed first load, neither line runs, so the empty view keeps its
                // previous state.
                this.fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.fragment.emptyView.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Applies a page of job or resume feed items to the fragment's adapter once a list query finishes.
 * Each callback remembers the sort key it was created with and drops its result if the fragment's
 * sort has changed since, so a late response cannot overwrite the current tab. On a non-empty page
 * it saves the next-page cursor and either replaces or extends the adapter data, depending on
 * append. On an empty or failed page it either marks the list finished or shows a prompt footer
 * chosen by occupation and resume state.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.widget.ListView;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class JobListCallback implements AsyncQueryTask.ActionCallback {

    final ZhipinJobResumeFragment fragment;
    final String sortKey;
    final boolean append;


    JobListCallback(ZhipinJobResumeFragment fragment, String sortKey, boolean append) {
        this.fragment = fragment;
        this.sortKey = sortKey;
        this.append = append;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int query_id) {
        applyJobList(exception, (MixFeedBvo) result, query_id);
    }


    public void applyJobList(Exception exception, final MixFeedBvo result, int query_id) {
        // Ignore results for a sort that is no longer selected
        if (!sortKey.equals(fragment.sort)) {
            return;
        }



        // Loading stops before any branch runs, so the indicator ends on success, on an empty page
        // and on an error alike.
        fragment.feedAdapter.stopLoading();
        // Any prompt footer left over from an earlier empty result is removed before the code
        // decides whether to add a new one.
        if (fragment.jobListView.getRefreshableView().getFooterViewsCount() > 0) {
            fragment.jobListView.getRefreshableView().removeFooterView(fragment.activity.getFooterView("-"));
        }

        if (exception == null && result != null && result.getArticles() != null && result.getArticles().size() > 0) {
            if (result != null && result.getArticles() != null) {
                // The server's next value becomes the cursor that JobListLoader sends for the
                // following page.
                fragment.defaultSort = result.getNext();

                String next = result.getNext();
                List<MixFeedItemBvo> items = result.getArticles();
                fragment.attachClickParams(items);
                // When append is true, as on a fresh load from a tab change, the rows are replaced
                // through setData; when it is false, the new rows are added after the existing
                // ones.
                if (append) {
                    if (items.size() > 0) {
                        fragment.feedAdapter.setData(items);
                        // A next value of "-1" marks the last page: "-1" sets hasMore to false,
                        // while "20" keeps it true.
                        fragment.feedAdapter.setHasMore(!StringUtils.equals(next, "-1"));
                    } else {

                        fragment.feedAdapter.clear();
                        fragment.feedAdapter.notifyDataSetChanged();
                        fragment.feedAdapter.setNoMoreText("");
                    }
                } else {

                    if (items.size() > 0) {
                        fragment.feedAdapter.appendData(items);
                        fragment.feedAdapter.notifyDataSetChanged();
                    }
                    fragment.feedAdapter.setHasMore(!StringUtils.equals(next, "-1"));
                }
            }
        } else {
            // When a later page is empty or fails (append false) and rows are already shown, the
            // list is only marked as finished. Otherwise the list is emptied and a prompt footer
            // is added.
            if (fragment.feedAdapter.getData().size() > 0 && !append) {
                fragment.feedAdapter.setHasMore(false);
            } else {


                // Occupation 2 picks one of two prompts by whether the home data's corp stats
                // count any posts. Other occupations pick by whether the user's resume flag equals
                // 1.
                if (fragment.occupation == 2) {

                    if (fragment.homeBvo != null && fragment.homeBvo.getCorpStat() != null && fragment.homeBvo.getCorpStat().getPosts() > 0) {
                        fragment.jobListView.getRefreshableView().addFooterView(fragment.activity.createFooterView("适合您招聘岗位的牛人正在赶来", "先到全部看看吧"));
                    } else {
                        fragment.jobListView.getRefreshableView().addFooterView(fragment.activity.createFooterView("发布职位，您想招的牛人会主动找上门", "快去发布吧"));
                    }

                } else {

                    if (fragment.zhiyueModel != null && fragment.zhiyueModel.getUser() != null && fragment.zhiyueModel.getUser().getResume() == 1) {
                        fragment.jobListView.getRefreshableView().addFooterView(fragment.activity.createFooterView("为您量身推荐的职位，正在更新中", "先到全部看看吧"));

                    } else {
                        fragment.jobListView.getRefreshableView().addFooterView(fragment.activity.createFooterView("完善简历，能看到更多高薪职位", "快去完善吧"));
                    }
                }

                // Clearing after the footer is added leaves the footer as the only visible
                // content, with the no-more text blanked.
                fragment.feedAdapter.clear();
                fragment.feedAdapter.notifyDataSetChanged();
                fragment.feedAdapter.setNoMoreText("");
            }
        }
    }
}

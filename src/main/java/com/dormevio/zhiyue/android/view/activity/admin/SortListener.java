/*
 * Each load runs an AsyncQueryTask. Its query reads the activity's SecondHandManager, and its
 * callback hands the list to the picker controller the popup passed in. The popup calls
 * loadSortList once, on the first show, with its empty and loading views, and calls
 * loadSubSortList for each top-level item the user chooses. The two loads handle failure
 * differently: the top level hides the loading view and shows the empty view, while the second
 * level leaves its list as it was.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Fills the type picker of the "want to buy" form: the top-level sorts, then the sub-sorts of the
 * chosen one, both from the activity's SecondHandManager.
 */
class SortListener implements DistrictPickerPopup.Callback {
    final SecondHandWantTougaoActivity activity;

    SortListener(SecondHandWantTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadSortList(final GenericListController picker, final View emptyView, final View loadingView) {
        new AsyncQueryTask<List<IdNameMeta>>() {
            @Override
            protected void query(AsyncQueryTask<List<IdNameMeta>>.ResultHolder holder) throws Exception {
                holder.result = activity.secondHandManager.getSortList();
            }
        }.setCallback(new AsyncQueryTask.ActionCallback<List<IdNameMeta>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, List<IdNameMeta> list, int count) {
                // The loading view is hidden whatever the outcome, because the popup made it
                // visible before starting this load.
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                // An exception, a null list or an empty list all show the empty view instead, and
                // the picker gets no data.
                if (e == null && list != null && !list.isEmpty()) {
                    picker.setData(list);
                } else if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }).execute();
    }

    @Override
    public void loadSubSortList(final GenericListController picker, final IdNameMeta selectedMeta) {
        new AsyncQueryTask<List<IdNameMeta>>() {
            @Override
            protected void query(AsyncQueryTask<List<IdNameMeta>>.ResultHolder holder) throws Exception {
                // Sub-sorts are requested by the id of the chosen top-level item.
                holder.result = activity.secondHandManager.getSortSubList(selectedMeta.getId());
            }
        }.setCallback(new AsyncQueryTask.ActionCallback<List<IdNameMeta>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, List<IdNameMeta> list, int count) {
                // An empty list is still set, which clears the second level. On an exception or a
                // null list the previous sub-list stays, and neither the empty view nor the
                // loading view is touched.
                if (e == null && list != null) {
                    picker.setData(list);
                }
            }
        }).execute();
    }
}

/*
 * Handles the home data result. On success it hides the failure view and, when the response code
 * is 0, binds the header, stores the home data, refreshes the dependent parts and restarts the
 * list. On failure it shows the failure view instead. Either way, a message layout appears after
 * 600 ms and is hidden at 3000 ms, so the message stays visible for about 2.4 s.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ResumeDataCallback implements AsyncQueryTask.ActionCallback {


    final ZhipinJobResumeFragment fragment;

    ResumeDataCallback(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int query_id) {
        try {
            if (exception == null && result != null) {

                // The failure view is hidden before the lifecycle check, so it is cleared even
                // when the activity is closing.
                fragment.loadFailedView.setState(View.GONE, false);

                // Stops here so no views are touched while the activity is finishing or destroyed.
                if (fragment.getActivity().isFinishing() || fragment.getActivity().isDestroyed()) {
                    return;
                }

                @SuppressWarnings("unchecked") CommonResponseWrapper<HomeBvo> arg = (CommonResponseWrapper<HomeBvo>) result;
                if (arg != null && arg.getResult() == 0) {
                    // The tab listener is removed while the header is bound and restored at the
                    // end by bindHeaderListener, so tab events fired during binding do not reach
                    // it.
                    fragment.headerView.setOnTabSelectedListener(null);
                    fragment.headerView.bind(arg.getData());


                    fragment.homeBvo = arg.getData();
                    fragment.pushHomeBvoToMain(fragment.homeBvo);
                    fragment.updateCorpInfo(fragment.homeBvo);


                    fragment.updateBottomPost();

                    fragment.setupTopTags();


                    // True starts the list from the first page under the current sort.
                    fragment.loadResumeList(true);


                    fragment.bindHeaderListener();

                    fragment.initCreationResumeDialog();

                }
                // The success message is scheduled even when the response code is not 0.
                fragment.handler.postDelayed(new ShowFirstViewTask(this),600);
                fragment.handler.postDelayed(new HideFirstViewTask(this),3000);
            } else {
                fragment.loadFailedView.setState(View.VISIBLE, false);
                fragment.handler.postDelayed(new ShowSecondViewTask(this),600);
                fragment.handler.postDelayed(new HideSecondViewTask(this),3000);
            }
        } catch (Exception ex) {
            // Any exception raised during handling is logged and goes no further than this
            // callback.
            Logger.e("ZhipinJobResumeFragment", "loadData handle error  ", ex);
        }
    }
}

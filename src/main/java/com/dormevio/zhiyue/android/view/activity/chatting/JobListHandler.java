/*
 * Takes a job-post list and, if any post has status 0, shows a confirmation dialog that lists only
 * those posts together with the stored ConfirmBvo. An error, a null response, null or empty data,
 * or no post with status 0 all end quietly with no dialog.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.ConfirmBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

import java.util.ArrayList;
import java.util.List;

class JobListHandler implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<List<JobBvo>>> {

    final ChattingRongCloundActivity activity;
    final ConfirmBvo confirmBvo;

    JobListHandler(ChattingRongCloundActivity activity, ConfirmBvo confirmBvo) {
        this.activity = activity;
        this.confirmBvo = confirmBvo;
    }

    @Override
    public void handle(Exception error, CommonResponseWrapper<List<JobBvo>> result, int status) {
        if (error == null && result != null) {
            List<JobBvo> jobBvos = result.getData();
            if (jobBvos != null && jobBvos.size() > 0) {
                List<JobBvo> mList = new ArrayList<>();
                // Example: posts with statuses 0, 1 and 0 leave two entries, and the dialog lists
                // those two.
                for (JobBvo jobBvo : jobBvos) {
                    if (jobBvo.getStatus() == 0) {
                        mList.add(jobBvo);
                    }
                }
                if (mList.size() > 0) {
                    CuttDialog.showJobsConfirmDialog(activity.getActivity(), confirmBvo, mList);
                }
            }
        }
    }

    @Override
    public void onBegin() {

    }
}

/*
 * Ok-button listener for a job-invite confirm dialog. It attaches the job picked in a
 * JobListAdapter to the ok action, then hands that action to CuttDialog.handleConfirmButton. A
 * "url" action gets jobId as a query parameter, written back into the ConfirmBvo. An "api" action
 * gets jobId in a parameter map, and any other type passes with a null map.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ConfirmBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
final class JobInviteClickListener implements View.OnClickListener {
    final Activity val$activity;
    final ConfirmBvo val$confirmBvo;
    final Dialog val$dialog;
    final JobListAdapter val$jobListAdapter;

    JobInviteClickListener(JobListAdapter jobListAdapter, Activity activity, ConfirmBvo confirmBvo, Dialog dialog) {
        this.val$jobListAdapter = jobListAdapter;
        this.val$activity = activity;
        this.val$confirmBvo = confirmBvo;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // With a null adapter the click does nothing beyond the instrumentation calls.
        if (this.val$jobListAdapter != null) {
            // An id of zero or less means no job is selected. A toast asks for one and the dialog
            // stays open. The early return calls onClickEventExit itself so enter and exit stay
            // paired.
            if (this.val$jobListAdapter.getSelectedJobId() <= 0) {
                ToastUtils.show(this.val$activity, "请选择邀请职位");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            Map<String, String> map = null;
            if ("url".equals(this.val$confirmBvo.getOk().getType()) && StringUtils.isNotBlank(this.val$confirmBvo.getOk().getUrl())) {
                String url;
                // The separator depends on whether the URL already has a query. For id 42, a URL
                // without '?' gains "?jobId=42", and one with '?' gains "&jobId=42".
                if (this.val$confirmBvo.getOk().getUrl().contains("?")) {
                    url = this.val$confirmBvo.getOk().getUrl() + "&jobId=" + this.val$jobListAdapter.getSelectedJobId();
                } else {
                    url = this.val$confirmBvo.getOk().getUrl() + "?jobId=" + this.val$jobListAdapter.getSelectedJobId();
                }
                Logger.d("CuttDialog", "OnClickListener  url: " + url);
                // setUrl writes into the ConfirmBvo itself. A later click on the same dialog
                // therefore starts from the URL that already has jobId appended.
                this.val$confirmBvo.getOk().setUrl(url);
            } else if ("api".equals(this.val$confirmBvo.getOk().getType()) && StringUtils.isNotBlank(this.val$confirmBvo.getOk().getApi())) {
                // A URL or API value that is blank falls through both branches, and the map stays
                // null.
                map = new HashMap();
                // The id is turned into a string by concatenation with an empty string.
                map.put("jobId", "" + this.val$jobListAdapter.getSelectedJobId());
                Logger.d("CuttDialog", "OnClickListener  jobId: " + this.val$jobListAdapter.getSelectedJobId());
            }
            CuttDialog.handleConfirmButton(this.val$activity, this.val$dialog, this.val$confirmBvo.getOk(), map);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

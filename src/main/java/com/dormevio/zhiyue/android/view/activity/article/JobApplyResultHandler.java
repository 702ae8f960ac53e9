/*
 * Handles the outcome of a job application run as an async query. It re-enables the apply layout.
 * For action type 2 it gives feedback in a fixed order of preference: a jsapi link, then the
 * server message, then a generic success or failure toast chosen by code.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobActionResult;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class JobApplyResultHandler implements AsyncQueryTask.ActionCallback  {
    final ArticleForumActivity activity;
    private final int actionType;

    JobApplyResultHandler(final ArticleForumActivity activity,int actionType){
        this.activity = activity;
        this.actionType = actionType;
    }

    /**
     * No setup is needed before the query starts.
     */
    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception ex, Object actionResult, int actionType) {
        // The untyped result is cast to JobActionResult, so any other type throws
        // ClassCastException.
        handleResult(ex,(JobActionResult) actionResult,actionType);
    }
    public void handleResult(Exception ex, JobActionResult actionResult, int actionType) {
        // Re-enabling runs on every outcome, errors included, so the layout does not stay disabled
        // once a result arrives.
        if(activity.jobApplyLayout !=null)
            activity.jobApplyLayout.setEnabled(true);
        if (ex == null && actionResult != null) {
            Logger.d("ArticleActivityView", "JobApply 职位申请成功");
            // Feedback depends on the type stored at construction, not on the actionType argument.
            // Any other stored type only logs.
            if(this.actionType == 2) {
                if (StringUtils.isNotBlank(actionResult.getJsapi())) {
                    Logger.e("ArticleActivityView", "JobApply result jsapi : " + actionResult.getJsapi());
                    LinkJumper.jump(activity.getActivity(),
                            new LinkBvo("url", actionResult.getJsapi()));
                } else if (StringUtils.isNotBlank(actionResult.getMessage())) {
                    ToastUtils.show(activity.getActivity(), actionResult.getMessage());
                } else if (actionResult.getCode() == 0) {
                    ToastUtils.show(activity.getActivity(), "操作成功");
                } else if(actionResult.getCode() != 0){
                    // Example: jsapi and message both blank with code 3 lead here.
                    ToastUtils.show(activity.getActivity(), "操作失败");
                }

            }
        } else {
            // An exception or a null result is only logged.
            Logger.e("ArticleActivityView", "JobApply 职位申请失败 ", ex);
        }

    }
}

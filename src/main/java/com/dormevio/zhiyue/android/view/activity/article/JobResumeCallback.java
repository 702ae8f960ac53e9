/*
 * Shows or hides the job helper container according to the resume state the server returns for the
 * user.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.job.JobResumeBean;
import com.dormevio.zhiyue.android.model.meta.job.JobResumeData;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.io.IOException;

class JobResumeCallback extends CallbackOk<JobResumeBean> {
    final ArticleForumActivity activity;

    JobResumeCallback(final ArticleForumActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpInfo response) throws IOException {
        super.onResponse(response);

        // 默认隐藏
        LinearLayout ll = (LinearLayout) activity.findViewById(R.id.ll_af_jobhelper_container);
        // Because the container is hidden first, a failed request, a null body or a non-zero code
        // all leave it hidden.
        ll.setVisibility(View.GONE);

        if (response.isSuccessful()) {
            JobResumeBean serverData = (JobResumeBean) response.getData();
            if (serverData != null && serverData.getCode() == 0) {
                JobResumeData resumeData = serverData.getData();
                // 没有简历或简历来自报名时显示
                if (resumeData == null || resumeData.getResume() == null || resumeData.getResume().getFromEnroll() == 1) {
                    // It becomes visible when there is no data, no resume, or a resume whose
                    // fromEnroll is 1. A resume with any other fromEnroll value keeps it hidden.
                    ll.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public Class<JobResumeBean> parserResultBean() {
        // Names the class the response body is parsed into.
        return JobResumeBean.class;
    }
}

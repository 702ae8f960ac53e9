/*
 * Handles the server's reply to the chat-type operation that ResumeFeedHolder.sendResume starts
 * for a corporate account. On a successful HTTP reply it reads a JobActionResult and takes one of
 * three paths: code 0 opens a private chat with the resume's owner, a non-blank jsapi is opened as
 * a url link, otherwise a non-blank message is shown as a toast.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobActionResult;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;

import java.io.IOException;

class ChatResumeCallback extends com.okhttplib.a.CallbackOk<JobActionResult> {
    final ResumeFeedHolder holder;
    final ResumeBvo resume;

    @Override
    public void onResponse(com.okhttplib.HttpInfo apiresponse) throws IOException {
        super.onResponse(apiresponse);
        // An unsuccessful HTTP reply does nothing here beyond the base class handling.
        if (apiresponse.isSuccessful()) {
            JobActionResult jobactionresult = (JobActionResult)apiresponse.getData();
            // The branches are exclusive and checked in order, so a jsapi wins over a message when
            // both are set, and nothing is shown when both are blank.
            if (jobactionresult.getCode() == 0)
                ChattingLauncher.startPrivateFetchChatting(holder.activity, resume.getName(), (new StringBuilder()).append(resume.getUserId()).append("").toString());
            else
            if (StringUtils.isNotBlank(jobactionresult.getJsapi())) {
                Logger.e("FeedItmeResumeHolderView", (new StringBuilder()).append("op result jsapi : ").append(jobactionresult.getJsapi()).toString());
                LinkJumper.jump(holder.activity, new LinkBvo("url", jobactionresult.getJsapi()));
            } else
            if (StringUtils.isNotBlank(jobactionresult.getMessage()))
                ToastUtils.showToast(holder.activity, jobactionresult.getMessage());
        }
    }

    ChatResumeCallback(ResumeFeedHolder resumeFeedHolder, ResumeBvo resumebvo) {
        super();
        holder = resumeFeedHolder;
        resume = resumebvo;
    }

    /**
     * Names the result type; onResponse casts getData() to JobActionResult, so the two must agree.
     */
    @Override
    public Class parserResultBean() {
        return JobActionResult.class;
    }
}

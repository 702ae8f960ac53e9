/*
 * Handles the server reply to the chat operation started by FeedResumeHolderView.startChat, using
 * the holder's activity for any screen it opens. A successful reply with code 0 opens a private
 * chat with the resume's owner. Other codes first try a redirect link and then fall back to a
 * message toast.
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
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.io.IOException;

class ResumeActionCallback extends CallbackOk<JobActionResult> {

    final ResumeBvo resume;

    final FeedResumeHolderView resumeHolder;

    ResumeActionCallback(FeedResumeHolderView resumeHolder, ResumeBvo resume) {
        this.resumeHolder = resumeHolder;
        this.resume = resume;
    }

    @Override
    public Class parserResultBean() {
        // onResponse casts the reply data to this type, so the two must match.
        return JobActionResult.class;
    }

    @Override
    public void onResponse(HttpInfo response) throws IOException {
        // The base class runs first. Nothing here acts on an unsuccessful response, so this
        // callback gives the user no feedback in that case.
        super.onResponse(response);
        if (response.isSuccessful()) {
            JobActionResult data = (JobActionResult) response.getData();
            if (data.getCode() == 0) {
                ChattingLauncher.startPrivateFetchChatting(resumeHolder.activity,
                        resume.getName(), resume.getUserId() + "");
            } else {
                // For a non-zero code, a jsapi value is opened as a "url" link. Without one, the
                // message is shown as a toast, and if both are blank nothing happens.
                if (StringUtils.isNotBlank(data.getJsapi())) {
                    Logger.e("FeedItmeResumeHolderView", "op result jsapi : " + data.getJsapi());
                    LinkJumper.jump(resumeHolder.activity, new LinkBvo("url", data.getJsapi()));
                } else {
                    if (StringUtils.isNotBlank(data.getMessage())) {
                        ToastUtils.showMessage(resumeHolder.activity, data.getMessage());
                    }
                }
            }
        }
    }
}

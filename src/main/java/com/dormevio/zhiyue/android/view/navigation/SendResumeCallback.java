/*
 * Handles the server's reply to the phone-type operation started by
 * ResumeFeedHolder.sendResumeByPhone. A successful reply with code 0 places the call through
 * CallHelper with the phone, clip id and user id captured at request time; other codes fall back
 * to opening the reply's jsapi as a url link or toasting its message.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobActionResult;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;

import java.io.IOException;

class SendResumeCallback extends com.okhttplib.a.CallbackOk<JobActionResult> {
    final ResumeFeedHolder holder;
    final String clipId;
    final String phone;
    final String userId;

    @Override
    public void onResponse(com.okhttplib.HttpInfo apiresponse) throws IOException {
        super.onResponse(apiresponse);
        if (apiresponse.isSuccessful()) {
            JobActionResult jobactionresult = (JobActionResult)apiresponse.getData();
            // Only code 0 dials; the fallbacks are exclusive, jsapi before message, and nothing is
            // shown when both are blank or the HTTP reply failed.
            if (jobactionresult.getCode() == 0) {
                CallHelper.callPhone(holder.zhiyueModel, holder.activity, phone, "1", "", "job", "", clipId, "", userId);
            } else if (StringUtils.isNotBlank(jobactionresult.getJsapi())) {
                Logger.e("FeedItmeResumeHolderView", (new StringBuilder()).append("op result jsapi : ").append(jobactionresult.getJsapi()).toString());
                LinkJumper.jump(holder.activity, new LinkBvo("url", jobactionresult.getJsapi()));
            } else
            if (StringUtils.isNotBlank(jobactionresult.getMessage()))
                ToastUtils.showToast(holder.activity, jobactionresult.getMessage());
        }
    }

    /**
     * The argument order is phone, clip id, user id, matching the call in sendResumeByPhone;
     * swapping them would dial the wrong value.
     */
    SendResumeCallback(ResumeFeedHolder resumeFeedHolder, String s, String s1, String s2 ) {
        super();
        holder = resumeFeedHolder;
        phone = s;
        clipId = s1;
        userId = s2;
    }

    @Override
    public Class parserResultBean() {
        return JobActionResult.class;
    }
}

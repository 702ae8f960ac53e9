/*
 * Starts the phone-contact flow when a resume's phone icon is tapped, delegating to
 * ResumeFeedHolder.sendResumeByPhone, which asks the server first and leaves the dialing to
 * SendResumeCallback.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhoneClickListener
        implements android.view.View.OnClickListener {

    final  com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo resume;
    final ResumeFeedHolder holder;

    @Override
    public void onClick(View view) {
       NBSActionInstrumentation.onClickEventEnter(view,this);
        // A blank phone number means no call can be made, so a fixed toast is shown instead of
        // contacting the server; otherwise the user id goes out as decimal text together with the
        // phone and the resume's clip id.
        if (StringUtils.isNotBlank(resume.getPhone()))
            holder.sendResumeByPhone((new StringBuilder()).append(resume.getUserId()).append("").toString(), resume.getPhone(), resume.getClipId());
        else
            ToastUtils.showToast(holder.activity, "\u5F53\u524D\u7528\u6237\u5DF2\u9690\u85CF\u7535\u8BDD\uFF0C\u8BD5\u8BD5\u5728\u7EBF\u6C9F\u901A\u5427");
        NBSActionInstrumentation.onClickEventExit();
    }

    PhoneClickListener(ResumeFeedHolder resumeFeedHolder, ResumeBvo resumebvo) {
        holder = resumeFeedHolder;
        resume = resumebvo;
    }
}

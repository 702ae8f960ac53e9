/*
 * Handles taps on a resume's message icon and decides what the viewer may do. Each tap is logged
 * first; an anonymous user is sent to login, a user viewing their own resume gets an error toast,
 * a corporate account starts the chat operation through ResumeFeedHolder.sendResume, and any other
 * account gets the merchant dialog.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SendResumeClickListener
        implements android.view.View.OnClickListener {

    final  ResumeBvo resume;
    final MixFeedItemBvo feedItem;
    final boolean isSelf;
    final ResumeFeedHolder holder;
    @Override
    public void onClick(View view) {
       NBSActionInstrumentation.onClickEventEnter(view,this);
        // Logging comes before the checks, so anonymous and self taps are counted too.
        holder.trackResumeSend(resume, feedItem.getClip());
        // getZhiyueModel() fills the holder's model field here, so the later direct reads of
        // holder.zhiyueModel below are not null.
        if (holder.getZhiyueModel().isUserAnonymous()) {
            VipLoginActivity.launchForResultDefault(holder.activity, 200);
        } else {
            if (isSelf) {
                ToastUtils.showToastRes(holder.activity, R.string.error_dont_send_to_self);
            } else {
                if (holder.zhiyueModel.getUser() != null
                        && holder.zhiyueModel.getUser().getCorp() != null
                        && holder.zhiyueModel.getUser().getCorp().getCorpId() > 0) {//企业账号
                    holder.sendResume(resume);
                } else {
                    CuttDialog.showMerchantDialog(holder.activity, resume.getUserId() + "", 1);
                }
            }
            // The keyboard is hidden only on the signed-in paths; the login path leaves it as it
            // is.
            KeyboardUtils2.hideSoftInput(view);//隐藏键盘
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    SendResumeClickListener(ResumeFeedHolder resumeFeedHolder, ResumeBvo resumebvo,  MixFeedItemBvo mixfeeditembvo, boolean flag) {
        holder = resumeFeedHolder;
        resume = resumebvo;
        feedItem = mixfeeditembvo;
        isSelf = flag;
    }
}

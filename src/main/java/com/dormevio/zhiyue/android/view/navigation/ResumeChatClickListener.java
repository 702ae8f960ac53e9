/*
 * Decides what tapping a resume's chat button does. It first records the click, then sends an
 * anonymous user to login and warns a user who tapped their own resume. A user whose corp has a
 * positive id gets the chat, and everyone else sees the merchant dialog.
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
class ResumeChatClickListener implements View.OnClickListener {

    final boolean  isSelfResume;
    final ResumeBvo resume;
    final MixFeedItemBvo feedItem;
    final FeedResumeHolderView resumeHolder;

    ResumeChatClickListener(FeedResumeHolderView resumeHolder, ResumeBvo resume, MixFeedItemBvo item, boolean isSelfResume) {
        this.resumeHolder = resumeHolder;
        this.resume = resume;
        this.feedItem = item;
        this.isSelfResume = isSelfResume;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        // Tracking runs before any check, so every tap is logged, including taps from anonymous
        // users and taps on one's own resume.
        resumeHolder.sendResumeTrack(resume, feedItem.getClip());
        // This call also fills the holder's cached model field, which the nested checks below read
        // directly.
        if (resumeHolder.getZhiyueModel().isUserAnonymous()) {
            // 200 is the request code passed to the login screen.
            VipLoginActivity.launchForResultDefault(resumeHolder.activity, 200);
        } else {
            if (isSelfResume) {
                ToastUtils.showToast(resumeHolder.activity, R.string.error_dont_send_to_self);
            } else {
                if (resumeHolder.zhiyueModel.getUser() != null) {
                    if (resumeHolder.zhiyueModel.getUser().getCorp() != null) {
                        if (resumeHolder.zhiyueModel.getUser().getCorp().getCorpId() > 0) {
                            resumeHolder.startChat(resume);
                        } else {
                            CuttDialog.showMerchantDialog(resumeHolder.activity, resume.getUserId() + "", 1);
                        }
                    } else {
                        CuttDialog.showMerchantDialog(resumeHolder.activity, resume.getUserId() + "", 1);
                    }
                } else {
                    CuttDialog.showMerchantDialog(resumeHolder.activity, resume.getUserId() + "", 1);
                }
            }
            // The keyboard is hidden only on the non-anonymous path.
            KeyboardUtils2.hideSoftInput(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Reads and writes state of the header it belongs to: its model, activity, user id and approval
 * text view. When the user is anonymous, a click only opens login with request code 2. Otherwise
 * the button is disabled and the approval is sent. LikeResult then updates the expert and the text
 * on success, or re-enables the button on failure.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Color;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UserInfoExpert;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;

/**
 * "Approve" of another user's skill: sends the approval and shows the approved state with the
 * count raised by one. Anonymous users log in first.
 */
@NBSInstrumented
class AcceptClickListener implements View.OnClickListener {

    final OtherUserInfoHeaderView header;
    final UserInfoExpert expert;

    AcceptClickListener(OtherUserInfoHeaderView header, UserInfoExpert expert) {
        this.header = header;
        this.expert = expert;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (header.zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.launchForResultDefault(header.activity, 2);
        } else {
            // Disabled until the reply comes, so repeated taps cannot send the approval twice.
            // After a success it stays disabled.
            v.setClickable(false);
            header.zhiyueModel.expertLike(header.activity, header.userId, new LikeResult(this, v));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    static class LikeResult extends com.okhttplib.a.CallbackOk {
        final AcceptClickListener parent;
        final View button;

        LikeResult(AcceptClickListener parent, View button) {
            this.parent = parent;
            this.button = button;
        }

        @Override
        public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
            super.onResponse(response);
            if (response.isSuccessful()) {
                parent.expert.setLike(1);
                // Kept in step locally without a reload; for example, a count of 5 becomes 6.
                parent.expert.setLikeCount(parent.expert.getLikeCount() + 1);
                parent.header.renkeText.setText("已认可");
                parent.header.renkeText.setBackgroundResource(R.drawable.shape_bg_accepted);
                parent.header.renkeText.setTextColor(Color.parseColor("#999999"));
            } else {
                // Only the failure path gives the button back, so the user can try again.
                button.setClickable(true);
                ToastUtils.showToast(parent.header.activity, "认可失败");
            }
        }
    }
}

/*
 * Toggles whether the profile's user is blacklisted in the IM SDK. Anonymous users are sent to a
 * login screen first, and the header's popup is closed once a request has been sent.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.TrackingHelper;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BlacklistClickListener implements View.OnClickListener {
    final OtherUserInfoHeaderView parent;

    BlacklistClickListener(OtherUserInfoHeaderView otherUserInfoHeaderView) {
        this.parent = otherUserInfoHeaderView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Anonymous users get a login screen started for result with request code 1 and the
        // blacklist action type. Exit is recorded before the early return so that each enter call
        // has a matching exit.
        if (this.parent.zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.launchForResult(this.parent.activity, 1, TrackingHelper.StatConstants.ActionType.BLACKLIST, this.parent.userId);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // When blockState is true, addBlack gets false and takes the removal path. When it is
        // false, addBlack gets true and adds the user.
        if (this.parent.blockState) {
            RongCloudWrapper.addBlack(this.parent.userId, false, new BlacklistOperationCallback(this));
        } else {
            RongCloudWrapper.addBlack(this.parent.userId, true, new AddBlacklistCallback(this));
        }
        if (this.parent.popupWindow != null) {
            this.parent.popupWindow.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

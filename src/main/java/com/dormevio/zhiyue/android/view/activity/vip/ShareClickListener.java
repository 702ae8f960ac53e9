/*
 * Share button handler for a profile header. It builds the user's share info through the header
 * and opens the share dialog with the channels that ShareChannelManager lists for the header's
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.share.ShareChannelManager;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The share button of a profile: the share panel for the user's page (nothing when the user has
 * no share data).
 */
@NBSInstrumented
class ShareClickListener implements View.OnClickListener {
    final OtherUserInfoHeaderView header;
    /**
     * The user is fixed when the listener is made, so the share always uses that user, even if the
     * header later shows another one.
     */
    final User user;

    ShareClickListener(OtherUserInfoHeaderView header, User user) {
        this.header = header;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ShareInfo2 shareInfo = header.buildShareInfo(user);
        if (shareInfo != null) {
            CuttDialog.showShareDialog(header.app, header.activity, header.activity.getLayoutInflater(),
                    new ShareChannelManager(header.activity).getShareChannels(), shareInfo, 0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Closes the notice banner when its close button is tapped. It hides the notice section and saves
 * the closed flag under the current user id, so later showNoticeIfNeeded calls for that user keep
 * it hidden.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoticeCloseListener implements View.OnClickListener {
    final NoticeBanner owner;
    final UserSettings userManager;
    final ZhiyueModel model;

    NoticeCloseListener(NoticeBanner owner, UserSettings userManager, ZhiyueModel model) {
        this.owner = owner;
        this.userManager = userManager;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        owner.rootView.findViewById(R.id.lay_show_notice).setVisibility(View.GONE);
        // The user id is read at click time, not when the listener was built.
        userManager.setNoticeClosed(model.getUserId(), true);
        NBSActionInstrumentation.onClickEventExit();
    }
}

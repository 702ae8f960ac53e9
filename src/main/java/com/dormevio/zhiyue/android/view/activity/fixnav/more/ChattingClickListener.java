/*
 * Starts the chatting list for a result, so the owning activity's onActivityResult receives what
 * it returns. The activity and navigator are copied from the MoreModule adapter at construction.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import android.content.Intent;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingListRongCloudActivity;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the chatting list for a result (the navigator's chatting request code is 1).
 */
@NBSInstrumented
class ChattingClickListener implements View.OnClickListener {
    final Activity activity;
    final ClipNavigator navigation;

    ChattingClickListener(MoreModule.MoreAdapter host) {
        this.activity = host.activity;
        this.navigation = host.navigation;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Request code 1 is the same code ArticleHolder uses for this screen in MoreActivity, so
        // one result handler can serve both.
        activity.startActivityForResult(new Intent(activity, ChattingListRongCloudActivity.class), 1);
        NBSActionInstrumentation.onClickEventExit();
    }
}

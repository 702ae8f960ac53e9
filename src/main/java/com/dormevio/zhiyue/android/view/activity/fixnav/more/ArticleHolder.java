package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.chatting.ChattingListRongCloudActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The chatting row of MoreActivity opens the chatting list for a result (request 1), as ChattingClickListener does in MoreModule.
 */
@NBSInstrumented
class ArticleHolder implements View.OnClickListener {
    final MoreActivity.MoreActivityHost host;

    ArticleHolder(MoreActivity.MoreActivityHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        host.hostActivity.startActivityForResult(new Intent(host.hostActivity, ChattingListRongCloudActivity.class), 1);
        NBSActionInstrumentation.onClickEventExit();
    }
}

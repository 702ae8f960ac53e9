/*
 * Sends an app invitation through the system share sheet. A tap builds a plain-text send intent
 * that carries the invitation text. It then wraps that intent in a chooser whose title is another
 * string resource, so the user picks the app that shares it.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The invite button of a contact who has no account: shares an invitation to the app.
 */
@NBSInstrumented
class InviteClickListener implements View.OnClickListener {
    final NewFriendsActivity.FriendsAdapter adapter;

    InviteClickListener(NewFriendsActivity.FriendsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, v.getContext().getString(R.string.invite_friend_text));
        // With the chooser the user picks the sharing app on each tap, rather than a remembered
        // default.
        v.getContext().startActivity(Intent.createChooser(intent, v.getContext().getString(R.string.invite_friend)));
        NBSActionInstrumentation.onClickEventExit();
    }
}

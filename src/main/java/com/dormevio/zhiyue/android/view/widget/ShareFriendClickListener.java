/*
 * Reacts to a tap by closing the dialog and then starting the system chooser with a plain-text
 * send intent. The subject is the community host, and the text is an article link built from the
 * server host, the article id and the person id.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Share to a friend: closes the share dialog and hands the article link to the system share sheet,
 * headed by the sharer's name.
 */
@NBSInstrumented
final class ShareFriendClickListener implements View.OnClickListener {
    final Context val$context;
    final ZhiyueApplication val$application;
    final String val$personId;
    final String val$id;
    final String val$pictureUrl;
    final Dialog val$dialog;

    ShareFriendClickListener(Context context, ZhiyueApplication application, String personId, String id,
                             String pictureUrl, Dialog dialog) {
        this.val$context = context;
        this.val$application = application;
        this.val$personId = personId;
        this.val$id = id;
        this.val$pictureUrl = pictureUrl;
        // The dialog is closed before the chooser starts.
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.val$dialog.dismiss();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The subject field holds whatever getCommunityHost returns.
        send.putExtra(Intent.EXTRA_SUBJECT, this.val$application.getCommunityHost());
        send.putExtra(Intent.EXTRA_TEXT, this.val$application.getServerHostForCurrent() + "/article/" + this.val$id
                + "?from=" + this.val$personId);
        // A null title leaves the chooser with the system's default heading.
        Intent chooser = Intent.createChooser(send, null);
        // The context may not be an activity, and starting an activity from a non-activity context
        // needs a new task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.val$context.startActivity(chooser);
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Runnable that loads one stored clip for the activity's clipId through its clip service and hands
 * the result to the activity's handler as a message.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.os.Message;

import com.dormevio.zhiyue.android.db.entity.ClipData2;

class DraftLoadRunnable implements Runnable {

    DraftLoadRunnable(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    final HelpTougaoActivity activity;

    @Override
    public void run() {
        ClipData2 clip = activity.clipService.getClip(activity.clipId);
        // A missing clip sends nothing, so the handler only ever sees what=1 with a non-null clip
        // in obj.
        if (clip != null) {
            Message message = Message.obtain();
            message.obj = clip;
            message.what = 1;
            activity.handler.sendMessage(message);
        }
    }
}

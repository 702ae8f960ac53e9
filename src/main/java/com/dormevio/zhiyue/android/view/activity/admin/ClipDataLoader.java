/*
 * Reads the clip for the activity's clipId from its draft store and, when one exists, posts it to
 * the activity's handler as a message with what set to 1 and the clip in obj.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.Message;

import com.dormevio.zhiyue.android.db.entity.ClipData2;

class ClipDataLoader implements Runnable {
    final PostArticleActivity activity;

    ClipDataLoader(PostArticleActivity outer) {
        this.activity = outer;
    }

    @Override
    public void run() {
        ClipData2 clip = activity.draftStore.getClip(activity.clipId);
        // A missing clip sends nothing, so the handler only receives non-null clips from this
        // loader.
        if (clip != null) {
            Message msg = Message.obtain();
            msg.obj = clip;
            msg.what = 1;
            activity.handler.sendMessage(msg);
        }
    }
}

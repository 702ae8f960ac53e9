/*
 * Looks up the stored draft for activity.clipId through draftDao. When one exists, it posts the
 * draft to autoSaveHandler as a message with what = 1 and the ClipData2 in obj. When no draft is
 * found, nothing is sent. The handler delivers the message on its own looper thread rather than
 * where run() executes.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.Message;

import com.dormevio.zhiyue.android.db.entity.ClipData2;

class TougaoAutoSaveDraftLoadRunnable implements Runnable {
    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveDraftLoadRunnable(TougaoAutoSaveActivity tougaoAutoSaveActivity) {
        this.activity = tougaoAutoSaveActivity;
    }

    @Override
    public void run() {
        ClipData2 clipData = this.activity.draftDao.queryDraft(this.activity.clipId);
        if (clipData != null) {
            Message message = Message.obtain();
            message.obj = clipData;
            message.what = 1;
            this.activity.autoSaveHandler.sendMessage(message);
        }
    }
}

/*
 * Runnable that opens a chat for a target id. It may first block until the controller's pending
 * state clears, then loads metadata and lets a callback open the chat. Group ids go to
 * MpActionTasks.loadGroup with GroupMetaCallback. Other ids go to UserLoadTask with a local-first
 * cache and PrivateUserCallback.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.task.MpActionTasks;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;

class GroupChatRunnable implements Runnable {
    final ChattingTaskListActivityController controller;
    final boolean skipWait;
    final boolean isGroup;
    final String targetId;
    final String pushExtra;

    GroupChatRunnable(ChattingTaskListActivityController controller, boolean skipWait, boolean isGroup, String targetId, String pushExtra) {
        this.controller = controller;
        this.skipWait = skipWait;
        this.isGroup = isGroup;
        this.targetId = targetId;
        this.pushExtra = pushExtra;
    }

    @Override
    public void run() {
        // Waits on controller.lock while hasPendingState is true, so code that clears the flag
        // must notify on the same lock or this thread stays blocked. Because this can block, run
        // it off the main thread when skipWait is false. An interrupt is swallowed, and the loop
        // rechecks the flag.
        if (!this.skipWait) {
            synchronized (this.controller.lock) {
                while (this.controller.hasPendingState) {
                    try {
                        this.controller.lock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
        ZhiyueModel zhiyueModel = ((ZhiyueApplication) this.controller.getApplication()).getModel();
        zhiyueModel.getUserId();
        if (this.isGroup) {
            new MpActionTasks(zhiyueModel).loadGroup(this.targetId, new GroupMetaCallback(this));
        } else {
            new UserLoadTask(zhiyueModel, this.targetId, CacheStrategy.LOCAL_FIRST).withCallback(new PrivateUserCallback(this)).execute(new Void[0]);
        }
    }
}

/*
 * Receives the server's reply to an article share that ShareListener sent. Only a reply with no
 * exception and code 0 counts as success. On success, if the article and its stats exist,
 * shareSNSManager.clear is called with the article id and the share count rises by one.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ShareActionCallback implements AsyncQueryTask.ActionCallback {

    final ShareListener shareListener;

    ShareActionCallback(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, Object data, int flag) {
        ActionMessage actionMessage = (ActionMessage) data;
        handleShareResult(e, actionMessage, flag);
    }

    public void handleShareResult(Exception e, ActionMessage actionMessage, int flag) {
        // A failed call, an empty reply or a non-zero code leaves both the manager and the count
        // untouched.
        boolean success = !(e != null || actionMessage == null || actionMessage.getCode() != 0);
        if (success) {
            if (shareListener.activity.article != null && shareListener.activity.article.getStat() != null) {
                shareListener.activity.shareSNSManager.clear(shareListener.activity.article.getId());
                shareListener.activity.article.getStat().setShareCount(shareListener.activity.article.getStat().getShareCount() + 1);
            }
        }
    }
}

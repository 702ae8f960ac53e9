/*
 * Runnable posted to the uploader's UI handler. It broadcasts a failed article upload on that
 * handler's thread, with status 3 and the server message as the failure reason.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class ArticleFailureNotifier implements Runnable {
    final ArticleUploadListener listener;

    final ActionMessage message;

    ArticleFailureNotifier(ArticleUploadListener listener, ActionMessage message){
        this.listener = listener;
        this.message=message;

    }
    @Override
        public void run() {
            listener.owner.broadcastFailure(message.getMessage(), 3, null);
        }

}

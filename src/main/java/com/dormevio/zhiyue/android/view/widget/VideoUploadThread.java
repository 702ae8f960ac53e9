/*
 * Thread that publishes a comment draft after its video upload. run builds an ArticlePublishTask
 * from the controller's model, activity, draft service, notification manager and download manager,
 * then executes it. The task's callback is a TextImageCommentRetryCallback that reads this
 * thread's two video strings.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.NotificationManager;
import android.content.Context;

import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

/**
 * Runs ArticlePublishTask for a comment whose video is already uploaded. fileUrl holds the
 * uploaded video's address and filePath the cover's id.
 */
class VideoUploadThread extends Thread {
    /**
     * Route to the draft and controller, both for this thread and for the callback it creates.
     */
    final VideoUploadCallback callback;
    final String fileUrl;
    final String filePath;
    
    VideoUploadThread(VideoUploadCallback cb, String url, String path) {
        callback = cb;
        fileUrl = url;
        filePath = path;
    }
    
    @Override
    public void run() {
        try {
            // this is passed so that TextImageCommentRetryCallback can read fileUrl and filePath
            // from the thread.
            new ArticlePublishTask(
                    callback.parent.controller.zhiyueModel,
                    callback.draft,
                    callback.parent.controller.activity,
                    callback.parent.controller.zhiyueApplication
                            .getDraftService(),
                    (NotificationManager) callback.parent.controller.activity
                            .getSystemService(Context.NOTIFICATION_SERVICE),
                    false, true, callback.parent.controller.zhiyueApplication
                            .getDownloadManager(),
                    new TextImageCommentRetryCallback(this)).execute();
        } catch (Exception e) {
            // Any exception while building or starting the task is logged, and the thread then
            // ends.
            e.printStackTrace();
        }
    }

}

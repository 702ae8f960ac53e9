package com.dormevio.zhiyue.android.view.activity.community;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.service.draft.PostDraftSubmitter;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

/**
 * The post button: an empty post (no text, no image) is refused; otherwise the draft is sent in
 * the background and the screen closes once it is on its way.
 */
class PostButtonClickListener implements View.OnClickListener {
    final CommunityPostActivity activity;

    PostButtonClickListener(CommunityPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final PostDraft draft = activity.draft;
        if (draft == null || (StringUtils.isBlank(draft.getPostText())
                && (draft.getImages() == null || draft.getImages().isEmpty()))) {
            activity.showNoticeText("请输入内容");
            return;
        }
        v.setEnabled(false);
        ZhiyueApplication application = (ZhiyueApplication) activity.getApplication();
        new ArticlePublishTask(application.getModel(), draft, activity, application.getDraftService(),
                (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE), true,
                application.getDownloadManager(), new ArticlePublishTask.ActionCallback() {
            @Override
            public ActionMessage request() {
                return (ActionMessage) new PostDraftSubmitter(ZhiyueApplication.getInstance().getModel()).process(draft);
            }
        }).execute();
        activity.superFinish(); // the post is on its way: no draft prompt
    }
}

/*
 * Completes an Mp info lookup for a chat that also carries a post id and a type. It fills the IM
 * extension manager's phrase list from the reply and then opens the conversation. A successful
 * reply with non-empty texts adds them. Any exception, nonzero result, null data or empty texts
 * clears the shared list instead, so phrases from before do not linger. The chat opens whatever
 * the lookup returned.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.MpInfoBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import io.rong.imkit.RongExtensionManager;

import java.util.List;

final class PhraseListGroupCallback implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<MpInfoBvo>> {
    final Context context;
    final String targetId;
    final String title;
    final String postId;
    final String type;

    PhraseListGroupCallback(Context context, String targetId, String title, String postId, String type) {
        this.context = context;
        this.targetId = targetId;
        this.title = title;
        this.postId = postId;
        this.type = type;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception error, CommonResponseWrapper<MpInfoBvo> responseWrapper, int returnMode) {
        // Result 0 without an exception is the only case that reads the data.
        if (error == null && responseWrapper != null && responseWrapper.getResult() == 0) {
            MpInfoBvo bvo = responseWrapper.getData();
            if (bvo != null) {
                List<String> texts = bvo.getTexts();
                if (texts != null && texts.size() > 0) {
                    Logger.e("ChattingActivityFactory", "addPhraseList");
                    RongExtensionManager.getInstance().addPhraseList(texts);
                } else {
                    RongExtensionManager.getInstance().getPhrasesList().clear();
                }
            } else {
                RongExtensionManager.getInstance().getPhrasesList().clear();
            }
        } else {
            RongExtensionManager.getInstance().getPhrasesList().clear();
        }

        // Each link of the chain is checked for null, so a missing application, model or user
        // leads to the non-admin branch. Admins go through ChattingLauncher.startGroupWithFetch,
        // and others through RongCloudWrapper.startPrivateChatting. Both receive targetId, title,
        // postId and type in that order, which differs from the title-first order of the launcher
        // in the other callbacks.
        if (ZhiyueApplication.getInstance() != null && ZhiyueApplication.getInstance().getModel() != null
                && ZhiyueApplication.getInstance().getModel().getUser() != null
                && ZhiyueApplication.getInstance().getModel().getUser().isAdmin()) {
            ChattingLauncher.startGroupWithFetch(context, targetId, title, postId, type);
        } else {
            RongCloudWrapper.startPrivateChatting(context, targetId, title, postId, type);
        }
    }
}

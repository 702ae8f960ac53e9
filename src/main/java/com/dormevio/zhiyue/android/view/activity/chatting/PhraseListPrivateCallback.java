/*
 * Handles the finished Mp info lookup for a private chat. It sets up the IM extension manager's
 * phrase list, then opens the conversation. Texts from a successful reply are added when the list
 * is non-empty. An error, a nonzero result, absent data or an empty list all clear the current
 * phrases so that an earlier set does not remain. Navigation happens whatever the outcome.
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

final class PhraseListPrivateCallback implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<MpInfoBvo>> {
    final Context context;
    final String title;
    final String targetId;

    PhraseListPrivateCallback(Context context, String title, String targetId) {
        this.context = context;
        this.title = title;
        this.targetId = targetId;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception error, CommonResponseWrapper<MpInfoBvo> responseWrapper, int returnMode) {
        // Code 0 with no exception is the success case.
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

        // A null application, model or user skips the admin path. Admins open through
        // ChattingLauncher.startGroupFetchChatting, and everyone else through
        // RongCloudWrapper.startPrivateChatting, each with the stored title and target id.
        if (ZhiyueApplication.getInstance() != null && ZhiyueApplication.getInstance().getModel() != null
                && ZhiyueApplication.getInstance().getModel().getUser() != null
                && ZhiyueApplication.getInstance().getModel().getUser().isAdmin()) {
            ChattingLauncher.startGroupFetchChatting(context, title, targetId);
        } else {
            RongCloudWrapper.startPrivateChatting(context, targetId, title);
        }
    }
}

/*
 * Runs after an Mp info lookup. It loads the returned phrases into the IM extension manager and
 * then opens the conversation. A successful result with a non-empty texts list adds those phrases.
 * An error, a nonzero result, missing data or an empty list clears the shared phrase list instead,
 * so an earlier set is not left in place. The chat opens in every case.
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

final class PhraseListChatCallback implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<MpInfoBvo>> {
    final Context context;
    final String title;
    final String targetId;

    PhraseListChatCallback(Context context, String title, String targetId) {
        this.context = context;
        this.title = title;
        this.targetId = targetId;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception error, CommonResponseWrapper<MpInfoBvo> responseWrapper, int returnMode) {
        // A result of 0 marks a successful lookup.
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

        // Each link of the chain is null-checked, so a missing application, model or user falls
        // through to the private chat. An admin goes through
        // ChattingLauncher.startGroupFetchChatting, and everyone else through
        // RongCloudWrapper.startPrivateChatting, both with the stored title and target id.
        if (ZhiyueApplication.getInstance() != null && ZhiyueApplication.getInstance().getModel() != null
                && ZhiyueApplication.getInstance().getModel().getUser() != null
                && ZhiyueApplication.getInstance().getModel().getUser().isAdmin()) {
            ChattingLauncher.startGroupFetchChatting(context, title, targetId);
        } else {
            RongCloudWrapper.startPrivateChatting(context, targetId, title);
        }
    }
}

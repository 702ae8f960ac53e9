/*
 * Runs when an Mp info lookup completes and prepares the IM extension manager's phrase list before
 * starting the chat. Non-empty texts from a successful reply are added. Every other outcome clears
 * the list, whether that is an exception, a nonzero result, null data or no texts, so stale
 * phrases are not kept. The conversation is opened afterwards regardless of the outcome.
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

final class PhraseListChatterCallback implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<MpInfoBvo>> {
    final Context context;
    final String title;
    final String targetId;

    PhraseListChatterCallback(Context context, String title, String targetId) {
        this.context = context;
        this.title = title;
        this.targetId = targetId;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception error, CommonResponseWrapper<MpInfoBvo> responseWrapper, int returnMode) {
        // Only result 0 with no exception is treated as a usable reply.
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

        // Any null along the application, model or user chain counts as non-admin. Admins open
        // through ChattingLauncher.startGroupFetchChatting, and all others through
        // RongCloudWrapper.startPrivateChatting, each given the title and target id.
        if (ZhiyueApplication.getInstance() != null && ZhiyueApplication.getInstance().getModel() != null
                && ZhiyueApplication.getInstance().getModel().getUser() != null
                && ZhiyueApplication.getInstance().getModel().getUser().isAdmin()) {
            ChattingLauncher.startGroupFetchChatting(context, title, targetId);
        } else {
            RongCloudWrapper.startPrivateChatting(context, targetId, title);
        }
    }
}

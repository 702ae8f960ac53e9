/*
 * Callback of an async query for a chat target's quick phrases. The Rong IM extension's shared
 * phrase list is emptied when the query begins and again when it ends, and it is refilled with the
 * target's texts only on a successful response. The private chat with targetId and title then
 * opens whatever the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.MpInfoBvo;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import io.rong.imkit.RongExtensionManager;

import java.util.List;

/**
 * Opens the private chat with the target once its quick phrases are loaded.
 */
final class PopupDialog implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<MpInfoBvo>> {
    final Context context;
    final String targetId;
    final String title;
    final String iconUrl;
    final String metaContent;

    PopupDialog(Context context, String targetId, String title, String iconUrl, String metaContent) {
        this.context = context;
        this.targetId = targetId;
        this.title = title;
        this.iconUrl = iconUrl;
        this.metaContent = metaContent;
    }

    @Override
    public void onBegin() {
        // Clearing at the start keeps the previous target's phrases from being offered while the
        // query runs.
        RongExtensionManager.getInstance().getPhrasesList().clear();
    }

    /**
     * The target's quick phrases replace the old ones (none on failure); the chat opens either way.
     */
    @Override
    public void handle(Exception error, CommonResponseWrapper<MpInfoBvo> responseWrapper, int count) {
        RongExtensionManager.getInstance().getPhrasesList().clear();
        // Success needs no exception, a wrapper with result code 0, and non-null data; a null or
        // empty text list leaves the phrase list empty.
        if (error == null && responseWrapper != null && responseWrapper.getResult() == 0
                && responseWrapper.getData() != null) {
            List<String> texts = responseWrapper.getData().getTexts();
            if (texts != null && texts.size() > 0) {
                RongExtensionManager.getInstance().addPhraseList(texts);
            }
        }
        RongCloudWrapper.startPrivateChatting(context, targetId, title);
    }
}

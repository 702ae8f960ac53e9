package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.MpInfoBvo;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import io.rong.imkit.RongExtensionManager;

import java.util.List;

/**
 * Opens the group chat of the target once its quick phrases are loaded; the post and its type stay with the screen that asked.
 */
final class GroupFetchCallback implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<MpInfoBvo>> {
    final Context context;
    final String targetId;
    final String title;
    final String postId;
    final String type;

    GroupFetchCallback(Context context, String targetId, String title, String postId, String type) {
        this.context = context;
        this.targetId = targetId;
        this.title = title;
        this.postId = postId;
        this.type = type;
    }

    @Override
    public void onBegin() {
        RongExtensionManager.getInstance().getPhrasesList().clear();
    }

    /**
     * The target's quick phrases replace the old ones (none on failure); the chat opens either way.
     */
    @Override
    public void handle(Exception error, CommonResponseWrapper<MpInfoBvo> responseWrapper, int count) {
        RongExtensionManager.getInstance().getPhrasesList().clear();
        if (error == null && responseWrapper != null && responseWrapper.getResult() == 0
                && responseWrapper.getData() != null) {
            List<String> texts = responseWrapper.getData().getTexts();
            if (texts != null && texts.size() > 0) {
                RongExtensionManager.getInstance().addPhraseList(texts);
            }
        }
        RongCloudWrapper.startGroupChatting(context, targetId, title);
    }
}

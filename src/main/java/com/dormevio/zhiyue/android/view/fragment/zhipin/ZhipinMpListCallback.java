/*
 * Replaces the message fragment's mpList with the ids from a successful list query, then refreshes
 * the conversation list so it reflects the new list.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class ZhipinMpListCallback implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<List<String>>> {

    final ZhipinMessageFragment messageFragment;

    ZhipinMpListCallback(ZhipinMessageFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, CommonResponseWrapper<List<String>> result, int index) {
        if (e == null && result != null && result.getCode() == 0) {
            // The list is cleared before it is filled, so a successful reply with null or empty
            // data leaves mpList empty; on failure mpList keeps its old content.
            messageFragment.mpList.clear();
            if (result.getData() != null && result.getData().size() > 0) {
                messageFragment.mpList.addAll(result.getData());
            }
            // The refresh follows every successful reply, even when the list did not change.
            messageFragment.conversationFragment.refreshConversationList(messageFragment.uri);
        }
    }
}

/*
 * Handles the groups query result for the message fragment. It stores the returned map of ids to
 * groups in the shared model, then adds each id whose group type is zhipin to zhipinGroupList if
 * the id is not already there. The conversation list is refreshed once, and only when an id was
 * added and the conversation fragment exists.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.MpGroupsItem;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.Map;

class ZhipinMpGroupsCallback implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<Map<String, MpGroupsItem>>> {

    final ZhipinMessageFragment messageFragment;

    ZhipinMpGroupsCallback(ZhipinMessageFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, CommonResponseWrapper<Map<String, MpGroupsItem>> result, int index) {
        // An error, a missing result or a nonzero code is dropped with no change to the model or
        // the list.
        if (e == null && result != null && result.getCode() == 0) {
            if (result.getData() != null) {
                boolean needRefreshConversation = false;

                messageFragment.zhiyueModel.setMpGroupsItemMap(result.getData());

                for (Map.Entry<String, MpGroupsItem> entry : result.getData().entrySet()) {
                    String id = entry.getKey();
                    MpGroupsItem item = entry.getValue();
                    // The contains check keeps ids unique, so repeating a query with the same
                    // groups adds nothing and triggers no refresh.
                    if ("zhipin".equals(item.getType()) && !messageFragment.zhipinGroupList.contains(id)) {
                        Logger.d("ZhipinMessageFragment", "loadZhipinMpGroups zhipinGroupList.add  " + id);
                        messageFragment.zhipinGroupList.add(id);
                        needRefreshConversation = true;
                    }
                }

                // One refresh after the loop instead of one for each new id.
                if (messageFragment.conversationFragment != null && needRefreshConversation) {
                    messageFragment.conversationFragment.refreshConversationList(messageFragment.uri);
                }
            }
        }
    }
}

/*
 * Walks the IM conversation list page by page. Each non-empty page stores its last sent time in
 * the fragment, caches every target id and asks for the next page. The first empty or null page
 * ends the walk and sends all cached ids to loadZhipinMpGroups.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.utils.Logger;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

class ConversationListCallback extends RongIMClient.ResultCallback<List<Conversation>> {
    final ZhipinMessageFragment fragment;

    ConversationListCallback(ZhipinMessageFragment zhipinMessageFragment) {
        this.fragment = zhipinMessageFragment;
    }

    @Override
    public void onSuccess(List<Conversation> conversations) {
        if (conversations != null && !conversations.isEmpty()) {
            // The timestamp is stored before the next getConversationListByPage call, so that call
            // can read it.
            this.fragment.timeStampConversationListByPage = conversations.get(conversations.size() - 1).getSentTime();
            for (Conversation conversation : conversations) {
                this.fragment.targetListCache.add(conversation.getTargetId());
                Logger.i("ZhipinMessageFragment", "getConversationListByPage onSuccess  TargetId :" + conversation.getTargetId());
            }
            this.fragment.getConversationListByPage();
        } else if (this.fragment.targetListCache != null && this.fragment.targetListCache.size() != 0) {
            // Ids are joined with a trailing separator, so a cache of [a, b] gives "a;b;". An
            // empty cache skips the load.
            String targetIds = "";
            for (String targetId : this.fragment.targetListCache) {
                targetIds = targetIds + targetId + ";";
            }
            this.fragment.loadZhipinMpGroups(targetIds);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // Errors are only logged, so the walk stops here and loadZhipinMpGroups is not called.
        Logger.e("ZhipinMessageFragment", "getConversationListByPage onError  " + errorCode);
    }
}

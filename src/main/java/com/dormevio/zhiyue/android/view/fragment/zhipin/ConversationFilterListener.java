/*
 * Decides for each conversation target whether the list hides it, using the message fragment's
 * step, selected job and two target-id collections; a true result means the id is filtered.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.im.CuttConversationListFragment;

import io.rong.imlib.model.Conversation;

class ConversationFilterListener implements CuttConversationListFragment.ShouldFilterListener {
    final ZhipinMessageFragment fragment;

    ConversationFilterListener(ZhipinMessageFragment zhipinMessageFragment) {
        this.fragment = zhipinMessageFragment;
    }

    @Override
    public boolean onShouldFilterListener(Conversation.ConversationType type, String targetId) {
        Logger.d("ZhipinMessageFragment", "onShouldFilterListener  type: " + type + "    targetId: " + targetId + "    step : " + this.fragment.step);
        // Default targets pass only with step "0" and no job chosen (selectedJobId "0" or blank).
        // For example, step "0", job "0" and a targetId found in defaultTargetIds give false; a
        // null defaultTargetIds skips this branch.
        if (this.fragment.defaultTargetIds != null && this.fragment.defaultTargetIds.contains(targetId) && "0".equals(this.fragment.step) && ("0".equals(this.fragment.selectedJobId) || StringUtils.isBlank(this.fragment.selectedJobId))) {
            Logger.d("ZhipinMessageFragment", "onShouldFilterListener 11  return false ");
            return false;
        } else if (this.fragment.matchedTargetIds == null || !this.fragment.matchedTargetIds.contains(targetId)) {
            return true;
        } else {
            Logger.d("ZhipinMessageFragment", "onShouldFilterListener 22 return false ");
            return false;
        }
    }
}

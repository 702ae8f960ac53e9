/*
 * Tracks the conversation count the adapter reports and tells the fragment when it changes after a
 * non-zero count has been seen.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.im.CuttConversationListAdapter;

class ConversationListChangeListener implements CuttConversationListAdapter.NotifyDataSetChangedListener {
    final ZhipinMessageFragment fragment;

    ConversationListChangeListener(ZhipinMessageFragment zhipinMessageFragment) {
        this.fragment = zhipinMessageFragment;
    }

    @Override
    public void onNotifyDataSetChanged(int listsize) {
        Logger.d("ZhipinMessageFragment", "fragment onNotifyDataSetChanged  conversationListSize ：" + this.fragment.conversationListSize + "   listSize： " + listsize);
        // A stored 0 only seeds the count: 0 to 5 calls nothing, 5 to 6 calls
        // onConversationCountChanged, and 5 to 5 does not.
        if (this.fragment.conversationListSize > 0 && this.fragment.conversationListSize != listsize) {
            this.fragment.onConversationCountChanged();
        }
        this.fragment.conversationListSize = listsize;
    }
}

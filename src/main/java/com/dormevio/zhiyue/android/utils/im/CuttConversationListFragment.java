package com.dormevio.zhiyue.android.utils.im;

import com.dormevio.zhiyue.android.view.activity.chatting.ConversationListListener;
import android.net.Uri;

public class CuttConversationListFragment {
	private ConversationListListener notifyListener;
	private Uri uri;

	public void setNotifyListener(ConversationListListener notifyListener) {
		this.notifyListener = notifyListener;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}
}

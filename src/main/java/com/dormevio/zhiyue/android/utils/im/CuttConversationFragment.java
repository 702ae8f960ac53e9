package com.dormevio.zhiyue.android.utils.im;

import android.net.Uri;

public class CuttConversationFragment {
	private Uri uri;

	public void setUri(Uri uri) {
		this.uri = uri;
	}
}

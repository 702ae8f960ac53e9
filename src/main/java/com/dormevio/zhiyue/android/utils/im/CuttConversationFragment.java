package com.dormevio.zhiyue.android.utils.im;

import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * The chat screen's conversation; the uri names the conversation type and the target.
 */
public class CuttConversationFragment extends Fragment {
	private Uri uri;

	public void setUri(Uri uri) {
		this.uri = uri;
	}

	public Uri getUri() {
		return uri;
	}

	public String getTargetId() {
		return uri == null ? null : uri.getQueryParameter("targetId");
	}
}

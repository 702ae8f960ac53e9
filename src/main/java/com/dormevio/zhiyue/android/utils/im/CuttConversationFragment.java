package com.dormevio.zhiyue.android.utils.im;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The chat screen's conversation; the uri names the conversation type and the target.
 */
public class CuttConversationFragment extends Fragment {
	private Uri uri;

	/**
	 * The place where the IM service shows the conversation's messages; a layout's fragment tag needs a view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}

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

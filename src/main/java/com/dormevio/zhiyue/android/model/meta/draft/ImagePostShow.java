/*
 * Groups an image draft with the root view and round image view that show it, so one entry reaches
 * the draft and its views together. imageView has only a setter, while the draft and the root view
 * can be read back.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/**
 * The image post show, as the server sends it.
 */
public class ImagePostShow implements java.io.Serializable {
	private RoundImageView imageView;
	private ImageDraftImpl imageDraft;
	private View rootView;

	public ImageDraftImpl getImageDraft() {
		return imageDraft;
	}

	public View getRootView() {
		return rootView;
	}

	public void setImageDraft(ImageDraftImpl imageDraft) {
		this.imageDraft = imageDraft;
	}

	public void setImageView(RoundImageView imageView) {
		this.imageView = imageView;
	}

	public void setRootView(View rootView) {
		this.rootView = rootView;
	}
}

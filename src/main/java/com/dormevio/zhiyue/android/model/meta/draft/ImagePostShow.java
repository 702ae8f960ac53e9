package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/**
 * The image post show, as the server sends it.
 */
public class ImagePostShow {
	private RoundImageView imageView;
	private String imageDraft;
	private String rootView;

	public String getImageDraft() {
		return imageDraft;
	}

	public String getRootView() {
		return rootView;
	}

	public void setImageDraft(String imageDraft) {
		this.imageDraft = imageDraft;
	}

	public void setImageView(RoundImageView imageView) {
		this.imageView = imageView;
	}

	public void setRootView(String rootView) {
		this.rootView = rootView;
	}
}

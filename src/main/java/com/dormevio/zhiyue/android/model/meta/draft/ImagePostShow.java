package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * The image post show, as the server sends it.
 */
public class ImagePostShow {
	private String imageDraft;
	private String rootView;

	public String getImageDraft() {
		return imageDraft;
	}

	public String getRootView() {
		return rootView;
	}
}

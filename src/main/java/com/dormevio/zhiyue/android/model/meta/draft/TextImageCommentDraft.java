/*
 * Model for a comment draft that carries a list of image drafts beside the CommentDraft fields and
 * reports the text_image_comment type with a fixed label.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.List;

public class TextImageCommentDraft extends CommentDraft {

	List<ImageDraftImpl> images;

	public TextImageCommentDraft() {
		super();
	}

	public TextImageCommentDraft(long id, String entryId, String content,
			String replyId, String replyName,
			List<ImageDraftImpl> images, int addFlag, String tagName) {
		super(id, entryId, content, replyId, replyName, addFlag, tagName);
		this.images = images;
	}

	public String name() {
		return "图文评论上传";
	}

	public DraftType type() {
		return DraftType.text_image_comment;
	}

	/**
	 * Summarizes the images as the first one's path and its local field plus the list size, so
	 * three images give the first path and a count of 3; a null or empty list gives null.
	 */
	public ImageResult imageResult() {
		if (images != null && !images.isEmpty())
			return new ImageResult(images.get(0).getPath(),
					images.get(0).local, images.size());
		else
			return null;
	}

	public List<ImageDraftImpl> getImages() {
		return images;
	}

	public void setImages(List<ImageDraftImpl> images) {
		this.images = images;
	}

	public String clipTagName() {
		return "评论";
	}
}

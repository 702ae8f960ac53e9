/*
 * Model for a plain text comment draft that adds a share flag to the fields CommentDraft holds;
 * name(), type() and clipTagName() return fixed values, so every instance reports the text_comment
 * type and the same labels.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * 文字评论草稿
 */
public class TextCommentDraft extends CommentDraft {
	/**
	 * 是否分享
	 */
	boolean share;

	public TextCommentDraft() {
		super();
	}

	public TextCommentDraft(long id, String entryId, String content,
			String replyId, String replyName, boolean share, int addFlag) {
		super(id, entryId, content, replyId, replyName, addFlag);
		this.share = share;
	}

	/**
	 * Same as the constructor above, but it also forwards tagName to the CommentDraft constructor.
	 */
	public TextCommentDraft(long id, String entryId, String content,
			String replyId, String replyName, boolean share, int addFlag,
			String tagName) {
		super(id, entryId, content, replyId, replyName, addFlag, tagName);
		this.share = share;
	}

	public boolean isShare() {
		return share;
	}

	public void setShare(boolean share) {
		this.share = share;
	}

	@Override
	public String name() {
		return "文字评论上传";
	}

	@Override
	public DraftType type() {
		return DraftType.text_comment;
	}

	public String clipTagName() {
		return "评论";
	}
}

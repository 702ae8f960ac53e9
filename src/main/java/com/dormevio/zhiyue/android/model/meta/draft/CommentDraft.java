package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * Base of the comment drafts: the article (and item) commented on, the comment replied to, and
 * the kind of comment.
 */
public abstract class CommentDraft extends Draft {
	public static final String COMMENT_TYPE_ARTICLE = "comment_type_article";
	public static final String COMMENT_TYPE_SHOP = "comment_type_shop";

	String articleId;
	String articleItemId;
	String commentId;
	String commentType = COMMENT_TYPE_ARTICLE;
	int msgType;

	public CommentDraft() {
	}

	/**
	 * postText is the comment text; uploadStat starts the draft's upload state.
	 */
	public CommentDraft(long post_time, String articleId, String articleItemId, String commentId,
			String postText, int uploadStat) {
		super(post_time, postText, uploadStat);
		this.articleId = articleId;
		this.articleItemId = articleItemId;
		this.commentId = commentId;
	}

	/**
	 * A null commentType keeps COMMENT_TYPE_ARTICLE.
	 */
	public CommentDraft(long post_time, String articleId, String articleItemId, String commentId,
			String postText, int uploadStat, String commentType) {
		this(post_time, articleId, articleItemId, commentId, postText, uploadStat);
		if (commentType != null)
			this.commentType = commentType;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getArticleItemId() {
		return articleItemId;
	}

	public void setArticleItemId(String articleItemId) {
		this.articleItemId = articleItemId;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getCommentType() {
		return commentType;
	}

	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	/**
	 * Plain text and audio comments carry no pictures, so there is no image result; drafts with
	 * pictures override this.
	 */
	@Override
	public ImageResult imageResult() {
		return null;
	}
}

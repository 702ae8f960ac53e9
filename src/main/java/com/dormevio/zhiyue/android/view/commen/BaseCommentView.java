/*
 * Base for comment renderers that holds the context, listener and model a subclass needs. Its
 * helpers build a CommentContentView over a root, which sets the text or voice visibility, and
 * then bind or reset that view's voice holder.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;

public abstract class BaseCommentView {

	protected final Context context;
	final ArticleCommentListener listener;
	final ZhiyueModel zhiyueModel;
	
	public BaseCommentView(Context context, ZhiyueModel zhiyueModel, ArticleCommentListener listener) {
		this.context = context;
		this.zhiyueModel = zhiyueModel;
		this.listener = listener;
	}

	/**
	 * Implementations return the bound view; CommentSection passes its maxLines as the third
	 * argument.
	 */
	public abstract View bindView(View convertView, ArticleComment comment, int itemViewType);

	protected void bindContent(View root, ArticleComment comment, int maxLines) {
		CommentContentView contentView = new CommentContentView(root, comment, maxLines);
		
		int version = SystemManagers.getSdkVersion();

		// voice comments are only bound on supported system versions
		if(comment.getType() == 1  &&  version >= 12) {
			// getVoiceView is non-null here because CommentContentView has just built the voice
			// view for this non-zero type; the comment id and the shared listener go to the
			// holder.
			contentView.getVoiceView().getHolder().bind(context, listener, null, comment.getId(), false);
		}
	}

	protected void bindUserClick(ImageView avatar, String userId, String imageId, String userName) {
		avatar.setOnClickListener(new UserProfileClickListener(this, userId, imageId, userName));
	}

	protected void bindVoice(View root,ArticleComment comment){
		// Building the content view rebinds text and visibility as a side effect; for a voice
		// comment the -1 limit leaves max lines untouched.
		CommentContentView contentView = new CommentContentView(root, comment, -1);
		int version = SystemManagers.getSdkVersion();

		if(comment.getType() == 1  &&  version >= 12) {
			contentView.getVoiceView().getHolder().reset();
		}
	}
}

/*
 * Binds one comment row, putting the user name into a cached TextView and the comment body through
 * BaseCommentView.bindContent. The row's subviews are cached as a CommentItemHolder in the row's
 * tag.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;

public class CommentItemView extends BaseCommentView {

	public static class CommentItemHolder {
		TextView userNameView;
		View commentField;

	}
	
	
	public CommentItemView(Context context, ZhiyueModel zhiyueModel, ArticleCommentListener listener) {
		super(context, zhiyueModel, listener);
	}

	@Override
	public View bindView(View view, ArticleComment comment, int pos) {
		// A null row is returned as null; nothing is inflated.
		if(view == null)
			return view;

		BitmapRecycler.beforeBind(view);
		
		CommentItemHolder holder;
		Object object = view.getTag();
		
		if(object == null) {
			holder = new CommentItemHolder();
			holder.userNameView = (TextView) view.findViewById(R.id.username);
			holder.commentField = view.findViewById(R.id.comment_field);
			view.setTag(holder);
		}
		else {
			holder = (CommentItemHolder)object;
		}
		
		holder.userNameView.setText(comment.getUserName());
		// pos is forwarded as the line limit, not as a position; CommentSection passes its
		// maxLines here, which is -1 from bindWithTotal.
		super.bindContent(holder.commentField, comment, pos);

		BitmapRecycler.afterBind(view);
		
		return view;
	}
}

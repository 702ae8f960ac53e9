/*
 * Shows up to three comments in fixed item slots, plus a link that gives the remaining count.
 * bindComments fills each slot through the shared BaseCommentView, hides empty slots, and hides
 * the whole section when there is nothing to show. bindTopComments only resets voice state in
 * slots that have a comment and leaves visibility alone. All three slots share the item click
 * listener, which is applied on each bind.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

import java.util.List;

public class CommentSection {
	final View rootView;
	final BaseCommentView commentView;
	final ViewGroup firstItem;
	final ViewGroup secondItem;
	final ViewGroup thirdItem;
	final TextView moreCommentsView;
    /**
     * Applied to each slot in bindItem, so it must be set before binding to take effect.
     */
    View.OnClickListener clickListener = null;

	public CommentSection(BaseCommentView commentView, View root) {
		this.rootView = root;
		this.commentView = commentView;
		firstItem = (ViewGroup)root.findViewById(R.id.comment_item_0);
		secondItem = (ViewGroup)root.findViewById(R.id.comment_item_1);
		thirdItem = (ViewGroup)root.findViewById(R.id.comment_item_2);
		moreCommentsView = (TextView)root.findViewById(R.id.more_comments);
	}

    public CommentSection(BaseCommentView commentView, View root, View.OnClickListener clickListener) {
        this(commentView, root);
        this.clickListener = clickListener;
    }

    public void setItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

	public void hide() {
		rootView.setVisibility(View.GONE);
	}
	
	public void show() {
		rootView.setVisibility(View.VISIBLE);
	}
	
	public void setMoreClickListener(View.OnClickListener listener) {
		moreCommentsView.setOnClickListener(listener);
	}

	
	public void bindWithTotal(int total, List<ArticleComment> comments) {
		// -1 is passed on as the line limit.
		bindComments(total, comments, -1);
	}
	
	public void bindComments(int total, List<ArticleComment> comments, int maxLines) {
		if(comments == null || comments.size() == 0) {
			hide();
			return;
		}
		
		show();

		ArticleComment comment0 = comments.get(0);
		// Slots past the list size get null and are hidden by bindItem; comments after the third
		// are ignored.
		ArticleComment comment1 = comments .size() > 1 ? comments.get(1) : null; 
		ArticleComment comment2 = comments .size() > 2 ? comments.get(2) : null;
		
		bindItem(firstItem, comment0, maxLines);
		bindItem(secondItem, comment1, maxLines);
		bindItem(thirdItem, comment2, maxLines);

		// Worked example: total 10 with 5 comments shows 3, so nMore is 7 and the link names 7
		// comments.
		int nMore = total - Math.min(3, comments.size());
		
		// The link shows only when total exceeds the number of comments shown. Example: total 3 with 3 comments
		// hides it. A total below the list size never shows a zero or negative count.
		if(nMore > 0) {
			moreCommentsView.setVisibility(View.VISIBLE);
			moreCommentsView.setText("查看其它"+nMore+"条评论");
		}
		else {
			moreCommentsView.setVisibility(View.GONE);
		}
	}

	private void bindItem(ViewGroup itemRoot, ArticleComment comment, int maxLines) {
        // A null listener leaves any listener already on the slot in place.
        if(clickListener != null)
            itemRoot.setOnClickListener(clickListener);
		if(comment == null) {
			itemRoot.setVisibility(View.GONE);
		}
		else {
			itemRoot.setVisibility(View.VISIBLE);
			commentView.bindView(itemRoot, comment, maxLines);
		}
	}

	public void bindTopComments(List<ArticleComment> comments){
		// A null or empty list returns without hiding the section, unlike bindComments.
		if(comments == null || comments.size() == 0)
			return;
		//不足三个给null
		ArticleComment comment0 = comments.get(0);
		ArticleComment comment1 = comments .size() > 1 ? comments.get(1) : null;
		ArticleComment comment2 = comments .size() > 2 ? comments.get(2) : null;

		bindSimpleItem(firstItem,comment0);
		bindSimpleItem(secondItem,comment1);
		bindSimpleItem(thirdItem,comment2);
	}

	private void bindSimpleItem(ViewGroup itemRoot,ArticleComment comment){
		// A slot without a comment keeps whatever it showed before.
		if(comment == null) return;
		commentView.bindVoice(itemRoot,comment);
	}
}

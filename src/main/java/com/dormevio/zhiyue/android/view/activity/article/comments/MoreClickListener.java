/*
 * Builds the bottom menu for one comment and shows it through OptionBottomDialog, with a
 * MenuSelectionHandler that points back here for the holder and comment. The numbers given to each
 * MenuItem are the values MenuSelectionHandler's branches test.
 */
package com.dormevio.zhiyue.android.view.activity.article.comments;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.optiondialog.MenuItem;
import com.dormevio.zhiyue.android.view.activity.optiondialog.OptionBottomDialog;

import java.util.ArrayList;
import java.util.List;

class MoreClickListener implements View.OnClickListener {

	final CommentAdapter.CommentViewHolder holder;
	final ArticleComment comment;

	MoreClickListener(CommentAdapter.CommentViewHolder commentViewHolder,
			ArticleComment articleComment) {
		this.holder = commentViewHolder;
		this.comment = articleComment;

	}

	@Override
	public void onClick(View view) {
		List<MenuItem> comments = new ArrayList<MenuItem>();
		MenuItem agreeItem = new MenuItem("\u70b9\u8d5e",
				2);
		// A nonzero liked value swaps the agree label for its other text, while keeping the value
		// 2.
		if (comment.getLiked() != 0){
			agreeItem.setName("\u53d6\u6d88\u70b9\u8d5e");
		}

		MenuItem replyItem = new MenuItem("\u56de\u590d",
				0);
		MenuItem copyItem = new MenuItem("\u590d\u5236" ,
				1);
		MenuItem tipoffItem = new MenuItem("\u4e3e\u62a5",
				3);
		// Users with a non-empty role title, or the comment's author, get item 4 in place of item
		// 3.
		if (StringUtils.isNotEmpty(holder.adapter.zhiyueModel.getUser()
				.getRoleTitle())
				|| StringUtils.equals(holder.adapter.zhiyueModel.getUserId(),
						comment.getUser().getUserId())) {
			tipoffItem = new MenuItem("\u5220\u9664",
					4);
		}

		comments.add(replyItem);
		// Copy appears only for type 0 with non-empty text. For example, a text comment from
		// another user, viewed without a role, gives reply, copy, agree, then item 3.
		if (comment.getType() == 0 && StringUtils.isNotEmpty(comment.getText())) {
			comments.add(copyItem);
		}
		comments.add(agreeItem);
		comments.add(tipoffItem);

		OptionBottomDialog.showOptionDialog(holder.adapter.activity, comments,
				new MenuSelectionHandler(this));
	}
}

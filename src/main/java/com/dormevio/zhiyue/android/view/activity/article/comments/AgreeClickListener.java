/*
 * Handles a tap on a comment's agree control. It locks the control, logs a click event, then sends
 * the agree toggle through AccountInfoLoader, whose callback is an adapter-owned
 * ArticleActionClickListener given the same views and state. The event objects it fills live on
 * the shared adapter, so every row's listener writes into the same instances.
 */
package com.dormevio.zhiyue.android.view.activity.article.comments;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.google.gson.Gson;

class AgreeClickListener implements View.OnClickListener {

	final CommentAdapter.CommentViewHolder holder;
	final ArticleComment comment;

	AgreeClickListener(CommentAdapter.CommentViewHolder commentViewHolder,
			ArticleComment articleComment) {
		this.holder = commentViewHolder;
		this.comment = articleComment;
	}

	@Override
	public void onClick(View view) {
		final int state;
		// Both enabled and clickable are cleared before the request so a second tap cannot send
		// another toggle. Nothing in this method turns them back on; the layout is handed to
		// ArticleActionClickListener below.
		holder.agreeLayout.setEnabled(false);
		holder.agreeLayout.setClickable(false);
		// A selected icon means the comment is already agreed, so state becomes 1 and the logged
		// action is "2". Otherwise state is 0 and the action is "1"; the two branches differ only
		// in these values.
		if (holder.agreeIcon.isSelected()) {
			state = 1;
			holder.adapter.resetEventInfo();
			holder.adapter.eventDetail.setAction("2");
			holder.adapter.eventDetail.setComId(comment.getId());
			holder.adapter.eventInfo.setD(holder.adapter.eventDetail);
			holder.adapter.eventStatus.setAgree("7");
			holder.adapter.eventInfo.setSt(holder.adapter.eventStatus);
			new ActionLogger().logOriginClick("10010",new Gson().toJson(holder.adapter.eventInfo));
		} else {
			state = 0;
			holder.adapter.resetEventInfo();
			holder.adapter.eventDetail.setAction("1");
			holder.adapter.eventDetail.setComId(comment.getId());
			holder.adapter.eventInfo.setD(holder.adapter.eventDetail);
			holder.adapter.eventStatus.setAgree("7");
			holder.adapter.eventInfo.setSt(holder.adapter.eventStatus);
			new ActionLogger().logOriginClick("10010",new Gson().toJson(holder.adapter.eventInfo));
		}

		AccountInfoLoader loader = new AccountInfoLoader(
				ZhiyueApplication.getInstance().getModel());
		loader.load(
				comment.getId(),
				state,
				holder.adapter.areaId,
				holder.adapter.new ArticleActionClickListener(comment,
						holder.agreeLayout, holder.agreeCountView,
						holder.agreeUsersView, state));
	}
}

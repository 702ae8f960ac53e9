/*
 * Acts on the option picked from the bottom menu built by MoreClickListener, branching on the
 * Integer tag of the clicked view. Tag 0 replies, 1 copies the text, 2 toggles agree, 3 opens
 * InformActivity and 4 prepares a delete task. It reads the holder and comment through its owner
 * MoreClickListener. The agree branch repeats AgreeClickListener's logic on the same shared
 * adapter fields.
 */
package com.dormevio.zhiyue.android.view.activity.article.comments;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.clipboard.ClipboardHelper;
import com.dormevio.zhiyue.android.event.ArticleTabEvent;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.optiondialog.OptionBottomDialog;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.DeleteCommentTask;
import com.google.gson.Gson;

import io.rong.eventbus.EventBus;

class MenuSelectionHandler implements OptionBottomDialog.OptionClickListener {

	final MoreClickListener owner;

	MenuSelectionHandler(MoreClickListener moreClickListener) {
		this.owner = moreClickListener;

	}

	@Override
	public void onOptionClick(View v) {
		Integer flag = (Integer) v.getTag();
		// Tags are compared against 0 to 4; any other value does nothing.
		if (flag == 0) {
			// With no reply listener nothing happens, and no sticky event is posted.
			if (owner.holder.adapter.replyListener != null) {
				// The old sticky ArticleTabEvent is removed before the new one, with code 66 and
				// empty strings, is posted. The reply listener then gets the comment id and the
				// author name.
				EventBus.getDefault().removeStickyEvent(ArticleTabEvent.class);
				EventBus.getDefault().postSticky(
						new ArticleTabEvent(66, "", "",
								"", ""));
				owner.holder.adapter.replyListener.onReply(
						owner.comment.getId(), owner.comment.getUserName());
			}
		} else if (flag == 2) {
			final int state;
			// Locks the agree control before the request. State is 1 with action "2" when the icon
			// is already selected, else 0 with action "1", matching AgreeClickListener.
			owner.holder.agreeLayout.setEnabled(false);
			owner.holder.agreeLayout.setClickable(false);
			if (owner.holder.agreeIcon.isSelected()) {
				state = 1;
				owner.holder.adapter.resetEventInfo();
				owner.holder.adapter.eventDetail.setAction("2");
				owner.holder.adapter.eventDetail.setComId(owner.comment.getId());
				owner.holder.adapter.eventInfo.setD(owner.holder.adapter.eventDetail);
				owner.holder.adapter.eventStatus.setAgree("7");
				owner.holder.adapter.eventInfo.setSt(owner.holder.adapter.eventStatus);
				new ActionLogger().logOriginClick("10010",new Gson().toJson(owner.holder.adapter.eventInfo));
			} else {
				state = 0;
				owner.holder.adapter.resetEventInfo();
				owner.holder.adapter.eventDetail.setAction("1");
				owner.holder.adapter.eventDetail.setComId(owner.comment.getId());
				owner.holder.adapter.eventInfo.setD(owner.holder.adapter.eventDetail);
				owner.holder.adapter.eventStatus.setAgree("7");
				owner.holder.adapter.eventInfo.setSt(owner.holder.adapter.eventStatus);
				new ActionLogger().logOriginClick("10010",new Gson().toJson(owner.holder.adapter.eventInfo));
			}

			AccountInfoLoader loader = new AccountInfoLoader(
					ZhiyueApplication.getInstance().getModel());
			loader.load(
					owner.comment.getId(),
					state,
					owner.holder.adapter.areaId,
					owner.holder.adapter.new ArticleActionClickListener(
							owner.comment, owner.holder.agreeLayout,
							owner.holder.agreeCountView,
							owner.holder.agreeUsersView, state));
		} else if (flag == 3) {
			// Opens InformActivity for this comment's id, with 2 as the extra argument.
			InformActivity.launch(owner.holder.adapter.activity,
					owner.comment.getId(), 2);
		} else if (flag == 1) {
			ClipboardHelper clipboardHelper = new ClipboardHelper(owner.holder.adapter.activity);
			clipboardHelper.copyText(owner.comment.getText());
			ToastUtils.showShort(owner.holder.adapter.activity, R.string.copy_success);
		} else if (flag == 4) {
			DeleteCommentTask task = new DeleteCommentTask(
					owner.holder.adapter.zhiyueModel, owner.comment.getId());
			// DeleteCompleteListener is given this handler so it can reach the adapter and comment
			// when the result arrives.
			task.setCallback(new DeleteCompleteListener(this));
		}
	}
}

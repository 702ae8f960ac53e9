/*
 * Handles a tap on one entry of the article's more-actions panel by switching on the entry's
 * integer tag and calling the matching method on the adapter's moreDialog. Tags 0 and 8 are
 * two-state toggles handled locally: they flip the icon's selected flag and swap the text between
 * the item's label in grey and its summary in blue. Tag 5 sets only the text colour here. Every
 * other known tag just forwards the call.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionButtonClickListener implements View.OnClickListener {
	/**
	 * Gives access to moreDialog and to the grey and blue colours used for the text.
	 */
	private final ArticleForumActivity.MoreActionAdapter holder;
	private final ArticleMenuItem item;
	private final ImageView imageView;
	private final TextView textView;

	ActionButtonClickListener(ArticleForumActivity.MoreActionAdapter holder, ArticleMenuItem item, ImageView imageView,
			TextView textView) {
		this.holder = holder;
		this.item = item;
		this.imageView = imageView;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The tag alone picks the action, so case order in the source has no effect (7 sits before
		// 6). An unknown tag reaches default and does nothing, and the instrumentation exit still
		// runs.
		switch (item.getTag()) {
			case 0:
				// The branch follows item.isSelected(). This listener changes only the image
				// view's selected flag, never the item's own flag.
				if (item.isSelected()) {
					holder.moreDialog.setOwnerOnlyOff();
					imageView.setSelected(false);
					textView.setText(item.getLabel());
					textView.setTextColor(holder.greyColor);
				} else {
					holder.moreDialog.setOwnerOnlyOn();
					imageView.setSelected(true);
					textView.setText(item.getSummary());
					textView.setTextColor(holder.blueColor);
				}
				break;
			case 1:
				holder.moreDialog.shareArticle();
				break;
			case 2:
				holder.moreDialog.onBlockUserClick();
				break;
			case 3:
				holder.moreDialog.onDeleteClick();
				break;
			case 4:
				holder.moreDialog.onReportClick();
				break;
			case 5:
				// Unlike tag 0, the icon and text are left to the dialog methods, which receive
				// both views. Only the colour is set here, after the call.
				if (item.isSelected()) {
					holder.moreDialog.setStarred(imageView, textView);
					textView.setTextColor(holder.greyColor);
				} else {
					holder.moreDialog.toggleStar(imageView, textView);
					textView.setTextColor(holder.blueColor);
				}
				break;
			case 7:
				holder.moreDialog.refreshUserInfo();
				break;
			case 6:
				holder.moreDialog.onEditClick();
				break;
			case 8:
				// Tag 8: selected (pinned) calls onTryDingCancel and shows the grey label; unselected
				// calls onTryDingClick and shows the blue summary.
				if (item.isSelected()) {
					holder.moreDialog.onTryDingCancel();
					imageView.setSelected(false);
					textView.setText(item.getLabel());
					textView.setTextColor(holder.greyColor);
				} else {
					holder.moreDialog.onTryDingClick();
					imageView.setSelected(true);
					textView.setText(item.getSummary());
					textView.setTextColor(holder.blueColor);
				}
				break;
            case 9:
                holder.moreDialog.onUnDingClick();
                break;
			case 10:
				// Tags 10 and 11 hand both views to the dialog so it can restyle them itself.
				holder.moreDialog.onFollowClick(imageView, textView);
				break;
			case 11:
				holder.moreDialog.onJobStatusClick(imageView, textView);
				break;
			default:
				break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}

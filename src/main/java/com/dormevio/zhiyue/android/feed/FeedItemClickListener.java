/*
 * Handles a tap on a whole feed item. It opens the article and reports an article-click event
 * whose source depends on where the feed item came from. It also reports a separate feed click
 * when the item carries feed info. Repeat opens are held back through the owner's currentIndex and
 * time fields, which persist across binds of the same holder.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedItemClickListener implements View.OnClickListener {
	final FeedItemViewHolder owner;
	final MixFeedItemBvo feedItem;
	final Context context;

	FeedItemClickListener(FeedItemViewHolder owner, MixFeedItemBvo feedItem, Context context) {
		this.owner = owner;
		this.feedItem = feedItem;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Only corporate-home holders report this per-item click, keyed by clip id, item id and
		// the owner's fromTag.
		if (owner.isCorporateHome) {
			//上报首页单条的点击
			owner.logClipClick(feedItem.getClip(), owner.article.getItemId(), owner.fromTag);
		}
		long longTime = System.currentTimeMillis();
		// Debounce: the article opens when it differs from the last one this holder opened, or
		// when at least 3000 ms have passed. Example: taps on the same article at t=1000 and
		// t=2500 open it once, and a tap at t=4000 opens it again.
		if ((!StringUtils.equals(owner.currentIndex, owner.article.getId())) || longTime - owner.time >= 3000L) {
			owner.currentIndex = owner.article.getId();
			owner.time = longTime;
			owner.openArticle(context, feedItem, owner.article, false, owner.actionListener);

			String from = feedItem.getFrom();
			if (StringUtils.equals(from, "hotArticle")) {
				Analytics.onEvent(ActionLogs.buildArticleClick(ActionLogs.Source.TRENDINGLIST, owner.article.getItemId(), feedItem.getPostion(),
						ActionLogs.getArticleExtra(owner.article)));
			} else if (StringUtils.equals(from, "profile")) {
				UserInfo creator = owner.article.getCreator();
				String creatorId = creator != null ? creator.getUserId() : "";
				String myId = ZhiyueApplication.getInstance().getModel().getUserId();
				// Viewing one's own article from a profile is logged as VIPCENTER_OTHER, and
				// anyone else's as USER_ACTIVITYS.
				Analytics.onEvent(ActionLogs.buildArticleClick(StringUtils.equals(creatorId, myId) ? ActionLogs.Source.VIPCENTER_OTHER
						: ActionLogs.Source.USER_ACTIVITYS, owner.article.getItemId(), feedItem.getPostion(),
						ActionLogs.getArticleExtra(owner.article)));
			} else if (StringUtils.equals(from, "from_article_posts")) {
				Analytics.onEvent(ActionLogs.buildArticleClick(ActionLogs.Source.ARTICLEPOSTLIST, owner.article.getItemId(), feedItem.getPostion(),
						ActionLogs.getArticleExtra(owner.article)));
			} else {
				// Any other origin is logged as a subject article click, using the owner's subject
				// clip and subject ids.
				Analytics.onEvent(ActionLogs.buildSubjectArticleClick(owner.subject.getClipId(), owner.article.getItemId(),
						feedItem.getPostion(), owner.subject.getSubjectId()));
			}
			if (owner.shareCallbackHolder != null) {
				owner.shareCallbackHolder.onItemAction(feedItem);
			}
		}

		// This feed-click report sits outside the debounce, so taps that skip opening are still
		// counted.
		if (feedItem.getFeedInfo() != null) {
			FeedInfoBvo feedInfo = feedItem.getFeedInfo();
			Analytics.onFeedClick(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(),
                    owner.subject.getArticleBvo() != null ? owner.subject.getArticleBvo().getId() : "", "2");
		}
		NBSActionInstrumentation.onClickEventExit();
	}

}

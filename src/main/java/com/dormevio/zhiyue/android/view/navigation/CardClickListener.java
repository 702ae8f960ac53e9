/*
 * Handles taps on headline cards and opens either a feed item or an article. A card with a mixed
 * feed item is logged as a banner view and opened through the link jumper. It is then reported
 * either as a feed click or as a home-page link action, and the method returns. Any other card
 * opens as an article, using flags read from its article, and a home-page action is logged. The
 * activity and community host come from the shared controller, and page-state changes are ignored.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleJumper;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.dormevio.zhiyue.android.view.widget.HeadlineView;

class CardClickListener implements HeadlineView.OnHeadlineListener {

	/*package*/ final DistrictMenuWithFeedController controller;

	CardClickListener(DistrictMenuWithFeedController controller) {
		this.controller = controller;
	}

	@Override
	public void onHeadlineClick(CardMetaAtom card, int pos) {
		// The feed-item branch takes priority, and its return keeps the article branch from also
		// running for the same tap.
		if (card.getMixFeedItemBvo() != null) {
			new ActionLogger().logView(ActionLogger.ShareSource.CLIP, ActionLogger.ModuleName.BANNER, ActionLogger.ItemKind.ONE_O_THREE,
					card.getMixFeedItemBvo().getLinkType(), "", card.getMixFeedItemBvo().getLinkId(), "");
			LinkJumper.openFeedItem(controller.activity,
					card.getMixFeedItemBvo(),
					ActionLogger.ShareSource.BANNER, pos);
			// Feed info wins over a plain link, so at most one analytics event is logged per
			// feed-item tap.
			if (card.getMixFeedItemBvo().getFeedInfo() != null) {
				Analytics.logFeedClick(card.getMixFeedItemBvo().getFeedInfo().getFeedId(),
						card.getMixFeedItemBvo().getFeedInfo().getPosition(),
						card.getMixFeedItemBvo().getType(),
						card.getMixFeedItemBvo().getLinkId(), "2");
			} else if (card.getMixFeedItemBvo().getLink() != null) {
				Analytics.log(ActionLogs.build(
						ActionLogs.Page.HOME_PAGE,
						card.getMixFeedItemBvo().getLink().getId(), pos + 1,
						ActionLogs.ActionType.UNKNOW));
			}
			return;
		}

		// 点击事件跳转
		boolean likeAble = card.getArticle().getLikeAble() == 1;
		boolean shareAble = card.getArticle().getShare() == 1;
		int action = card.getArticle().getAction();
		card.getArticle().getTitle();

		boolean embedTitle = card.getArticle().getHref() == 1;
		boolean cmtAble = card.getArticle().getCmtAble() == 1;
		String clipId = card.getArticle().getClipId();
		// The card's clip meta id is used only when the article's clip id is blank and both the
		// clip and its meta exist.
		if (StringUtils.isBlank(clipId) && card.getClip() != null
				&& card.getClip().getMeta() != null)
			clipId = card.getClip().getMeta().getId();

		ArticleJumper.jump(
				controller.getActivity(),
				controller.application.getCommunityHost(),
				card, likeAble, shareAble, embedTitle, cmtAble, true, clipId,
				action);
		Analytics.log(ActionLogs.build(ActionLogs.Page.HOME_PAGE,
				card.getArticle().getId(), pos + 1, ActionLogs.actionTypeOf(card.getArticle())));
	}

	@Override
	public void onPageStateChanged(int pagePosition, int state) {

	}

}

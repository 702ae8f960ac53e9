/*
 * Abstract base for a feed page that a holder drives. Subclasses implement view updates, reloads,
 * refreshes, scrolling and activate/deactivate, while the lifecycle hooks default to doing
 * nothing. The two static factories turn a FeedFilter and paging numbers into an ActionLogs list
 * request chosen by feed source. They differ only in that later CLIP_FEED pages carry tag ids.
 * Both return null for a blank key, a null filter or an unhandled source, so callers must check
 * the result.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityFrame;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.dormevio.zhiyue.android.view.task.ActionLogs.ActionType;
import com.dormevio.zhiyue.android.view.task.ActionLogs.ArticleListRequest;
import com.dormevio.zhiyue.android.view.task.ActionLogs.ListKind;
import com.dormevio.zhiyue.android.view.task.ActionLogs.NoticeSource;

public abstract class FeedFragmentBase implements ArticleActivityFrame.CardMetaCallback {

	public abstract void updateView(boolean force, boolean needNetwork);

	public abstract void reloadData();

	public abstract void refresh(boolean scroll);

	public abstract void setUserVisible(boolean visible);

	public void onStart() {

	}

	public void onResume() {

	}

	public void onPause() {

	}

	public void onSaveInstanceState(Bundle outState) {

	}

	public void onStop() {

	}
	
	public void onDestroy() {

	}

	public abstract void scrollToTop();

	/**
	 * Opens a card that was tapped outside the list (a pinned strip, a headline): the same as the
	 * card meta becoming ready. A null card does nothing.
	 */
	public void openAtom(CardMetaAtom atom) {
		if (atom != null) {
			onCardMetaReady(atom);
		}
	}

	/**
	 * Called when the page becomes the current page of its holder; sameShowType when the holder
	 * shows the very same page again.
	 */
	public abstract void activate(boolean sameShowType, boolean showOwnerInfo);

	public abstract void deactivate(boolean sameShowType);

	public static ArticleListRequest createRequest(String feedKey,
			FeedFilter feed, boolean first, int startId, int perCount,
			ActionType network) {
		// A first page asks for perCount; a later page asks for the remainder, e.g. perCount 20
		// and startId 5 sends 15.
		int countToSend = first ? perCount : perCount - startId;
		// The guard comes before the switch, so a null feed never reaches getFeedSource.
		if (StringUtils.isBlank(feedKey) || feed == null)
			return null;

		// A non-null feed whose feedSource is null throws NullPointerException at this switch.
		switch (feed.getFeedSource()) {
		case CLIP_FEED:
			return first ? ActionLogs.firstClipRequest(feed.getClipId(), feedKey,
					countToSend, network) : ActionLogs.clipRequest(
					feed.getClipId(), feedKey, countToSend, network);
		case USER_FEED:
			return first ? ActionLogs.firstListRequest(ListKind.FEED, feedKey,
					countToSend, network) : ActionLogs.listRequest(ListKind.FEED,
					feedKey, countToSend, network);
		// The like sources have no separate first-page request; first only changes the count sent.
		case MYLIKE_FEED:
			return ActionLogs.noticeRequest(NoticeSource.MY_LIKE, feedKey,
					countToSend, network);
		case CUTT_USER_DATA_LIKE:
			return ActionLogs.noticeRequest(NoticeSource.USER_LIKE, feedKey,
					countToSend, network);
		case CUTT_USER_DATA_POST:
			// Chooses MY_POST when isSameId matches the logged-in user's id with the filter's
			// userId (countToSend is passed to it too), and USER_POST otherwise.
			if (StringUtils
					.isSameId(
							ZhiyueApplication.getInstance()
									.getModel().getUserId(), feed.getUserId(),
							countToSend))
				return ActionLogs.noticeRequest(NoticeSource.MY_POST, feedKey,
						countToSend, network);
			else
				return ActionLogs.noticeRequest(NoticeSource.USER_POST,
						feedKey, countToSend, network);
		default:
			return null;
		}
	}

	/**
	 * Same branches as createRequest, except that a non-first CLIP_FEED page uses
	 * taggedClipRequest with tagIds; the first page ignores tagIds.
	 */
	public static ArticleListRequest createRequestWithTag(String feedKey,
			FeedFilter feed, boolean first, int startId, int perCount,
			ActionType network, String tagIds) {
		int countToSend = first ? perCount : perCount - startId;
		if (StringUtils.isBlank(feedKey) || feed == null)
			return null;

		switch (feed.getFeedSource()) {
		case CLIP_FEED:
			return first ? ActionLogs.firstClipRequest(feed.getClipId(), feedKey,
					countToSend, network) : ActionLogs.taggedClipRequest(
					feed.getClipId(), feedKey, countToSend, network, tagIds);
		case USER_FEED:
			return first ? ActionLogs.firstListRequest(ListKind.FEED, feedKey,
					countToSend, network) : ActionLogs.listRequest(ListKind.FEED,
					feedKey, countToSend, network);
		case MYLIKE_FEED:
			return ActionLogs.noticeRequest(NoticeSource.MY_LIKE, feedKey,
					countToSend, network);
		case CUTT_USER_DATA_LIKE:
			return ActionLogs.noticeRequest(NoticeSource.USER_LIKE, feedKey,
					countToSend, network);
		case CUTT_USER_DATA_POST:
			if (StringUtils
					.isSameId(
							ZhiyueApplication.getInstance()
									.getModel().getUserId(), feed.getUserId(),
							countToSend))
				return ActionLogs.noticeRequest(NoticeSource.MY_POST, feedKey,
						countToSend, network);
			else
				return ActionLogs.noticeRequest(NoticeSource.USER_POST,
						feedKey, countToSend, network);
		default:
			return null;
		}
	}
}

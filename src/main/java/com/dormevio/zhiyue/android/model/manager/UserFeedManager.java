/*
 * Builds the current user's feed as a paged list of cards and holds one shared list, with every
 * public method going through a read/write lock. getNew and getNewRemote clear the paging cursor
 * and fetch the first page, while getMore takes the cursor from the held list and fetches the page
 * after it. Each fetch turns the feed items into card metadata through CardMetaBuilder and returns
 * them in a new CardLink without touching the held one. A caller stores a page by passing it to
 * handleCardLink, which either replaces the held cards or appends to them.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.ApiClient.ApiResponse;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.FeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMeta;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class UserFeedManager {

	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	CardLink cardLink = null;
	/**
	 * Cursor sent to getUserFeeds, where null asks for the first page. It is set from a page's
	 * next value whenever that page has items, and getMore reloads it from the held list.
	 */
	String userFeedNext = null;
	final ClipManager clipManager;
	final ArticleManager articleManager;
	boolean needSummary;
	ZhiyueApi zhiyueApi;

	public UserFeedManager(AppClipManager appClipManager,
			ClipManager clipManager, ArticleManager articleManager,
			ArticleAbstractTransform articleAbstractTransform,
			HtmlParserImpl htmlParserImpl, int abstructMaxSize,
			boolean needSummary, ZhiyueApi zhiyueApi) {
		this.clipManager = clipManager;
		this.articleManager = articleManager;
		this.needSummary = needSummary;
		this.zhiyueApi = zhiyueApi;
		cardMetaBuilder = new CardMetaBuilder(this.articleManager,
				appClipManager, clipManager, articleAbstractTransform,
				htmlParserImpl, abstructMaxSize);
	}

	CardMetaBuilder cardMetaBuilder;

	private CardLink grabCardLink() {
		if (cardLink == null) {
			cardLink = new CardLink("user_feeds_clip_id");
		}
		return cardLink;
	}

	/**
	 * Returns the held list itself, which may be null before any page is stored. The lock covers
	 * only reading the reference, and handleCardLink later changes this same object.
	 */
	public CardLink getData() {
		try {
			rwLocker.readLock().lock();
			return cardLink;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public void ifNullThenSetUserFeed(VoUserFeeds userFeeds) {
		try {
			rwLocker.writeLock().lock();
			// Runs only while no cursor is set and the held list has no first node.
			if (userFeedNext == null && grabCardLink().first() == null) {
				appendUserFeeds(userFeeds, false);
			}
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public CardLink getNew(ApiResponse apiResponse)
			throws ApiException, HttpException, NetworkException, IOException {
		try {
			rwLocker.writeLock().lock();
			return getNew(CacheStrategy.REMOTE_FIRST, apiResponse);
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public CardLink getNewRemote(ApiResponse apiResponse)
			throws ApiException, HttpException, NetworkException, IOException {
		try {
			rwLocker.writeLock().lock();
			return getNew(CacheStrategy.REMOTE_FIRST, apiResponse);
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public CardLink getMore(ApiResponse apiResponse)
			throws ApiException, HttpException, NetworkException, IOException {
		try {
			rwLocker.writeLock().lock();
			// The cursor comes from the held list, so getMore follows whatever page handleCardLink
			// stored last.
			userFeedNext = grabCardLink().getNext();
			// A next value of "-1" ends paging: an empty list carrying "-1" is returned and no
			// request is sent.
			if (userFeedNext != null && userFeedNext.equals("-1")) {
				CardLink cardLink = new CardLink("user_feeds_clip_id");
				cardLink.setNext("-1");
				return cardLink;
			}
			return getUserFeed(true, CacheStrategy.REMOTE_FIRST, apiResponse);
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	private CardLink getNew(CacheStrategy cache, ApiResponse apiResponse)
			throws ApiException, HttpException, NetworkException, IOException {
		userFeedNext = null;
		return getUserFeed(false, cache, apiResponse);
	}

	private CardLink getUserFeed(boolean more, CacheStrategy cache,
			ApiResponse apiResponse)
			throws HttpException, ApiException, NetworkException, IOException {
		VoUserFeeds userFeeds = zhiyueApi.getUserFeeds(userFeedNext, cache, apiResponse);
		// The "1001" clip time moves only for a positive last-update time newer than the stored
		// one with a user logged in. For example, stored 100 and feed 150 records "150", while
		// feed 80 records nothing.
		if (userFeeds != null && userFeeds.getLastUpdate() > 0
				&& clipManager.appCountsManager
				.getOldClipUpdateTime("1001") < userFeeds
				.getLastUpdate()
				&& clipManager.userManager.getUser() != null) {
			clipManager.appCountsManager.updateClipTime(clipManager.userManager.getUser()
					.getId(), "1001", "" + userFeeds.getLastUpdate());
		}
		return appendUserFeeds(userFeeds, more);
	}

	private CardLink appendUserFeeds(VoUserFeeds userFeeds, boolean more) {
		CardLink cardLink = new CardLink("user_feeds_clip_id");
		if (userFeeds != null) {
			List<FeedItemBvo> feedItems = userFeeds.getItems();
			if (feedItems != null && feedItems.size() > 0) {
				userFeedNext = userFeeds.getNext();
				ArrayList<CardMeta> cardMetas = cardMetaBuilder.buildCardMetaList(
						feedItems, userFeeds.getColumns(), needSummary, null);
				cardLink.reset();
				cardLink.addBeforeHead(cardMetas);
			}
			// Headlines are kept only for a first page, so pages from getMore carry none.
			if (!more) {
				cardLink.setHeadLines(userFeeds.getHeadlines());
			}

			// The next value is copied even when the page has no items, so an empty page can still
			// report "-1".
			cardLink.setNext(userFeeds.getNext());
		}
		return cardLink;
	}

	private void checkCardLink() {
		if (cardLink != null) {
			cardLink.check();
		}
	}

	public CardLink handleCardLink(boolean reset, CardLink src) {
		try {
			rwLocker.writeLock().lock();
			// A null source leaves the held list unchanged and returns it, possibly null.
			if (src == null) {
				return cardLink;
			}

			// Resetting guarantees a held list exists; without reset, the held list must already
			// exist before setNext.
			if (reset) {
				resetCardLink();
				cardLink.setHeadLines(src.getHeadLines());
			}
			cardLink.setNext(src.getNext());
			// Appends each source node's data in order after any cards already held.
			LinkNode<CardMeta> srcNext = src.first();
			if (srcNext != null) {
				cardLink.append(srcNext.getData());
				while (srcNext.hasNext()) {
					srcNext = srcNext.getNext();
					cardLink.append(srcNext.getData());
				}
			}
			return cardLink;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	private void resetCardLink() {
		if (cardLink == null) {
			cardLink = new CardLink("user_feeds_clip_id");
		} else {
			cardLink.reset();
		}
	}

}

/*
 * Keeps the current user's liked-articles feed as a CardLink of card metas and pages through it
 * with the myLikedNext cursor. getNew resets the cursor and builds a fresh link from the first
 * page, and getMore continues from the stored link's next value. Fetched links are returned
 * detached, and handleCardLink merges one into the stored link. likeArticle and cancelLikeArticle
 * edit the stored link locally, and a read/write lock guards the link and the cursor.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMeta;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class MyLikedManager {
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	final CardMetaBuilder cardMetaBuilder;
	CardLink cardLink = null;
	final ArticleManager articleManager;
	final UserManager userManager;
	ZhiyueApi zhiyueApi;
	/**
	 * Static and overwritten by each constructor, so the value from the most recently built
	 * manager applies to all of them.
	 */
	public static boolean needSummary = false;

	public MyLikedManager(UserManager userManager,
			ArticleManager articleManager, CardMetaBuilder cardMetaBuilder,boolean needSummary, ZhiyueApi zhiyueApi) {
		this.articleManager = articleManager;
		this.userManager = userManager;
		MyLikedManager.needSummary = needSummary;
		this.cardMetaBuilder = cardMetaBuilder;
		this.zhiyueApi = zhiyueApi;
	}

	/**
	 * Null means no page has been fetched since clear or getNew began; likeArticle uses this to
	 * choose between reloading and inserting locally.
	 */
	String myLikedNext = null;

	public void clear() {
		// Replaces the link with an empty one rather than null, so getData never returns null
		// after clear.
		cardLink = new CardLink("my_liked_clip_id");
		myLikedNext = null;
	}

	private CardLink grabCardLink() {
		if (cardLink == null) {
			cardLink = new CardLink("my_liked_clip_id");
		}

		return cardLink;
	}

	public CardLink getData() {
		try {
			rwLocker.readLock().lock();
			return cardLink;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public CardLink getNew() throws ApiException, HttpException,
			NetworkException, IOException {
		return getNew(CacheStrategy.LOCAL_FIRST);
	}

	public CardLink getNewRemote() throws ApiException, HttpException,
			NetworkException, IOException {
		return getNew(CacheStrategy.REMOTE);
	}

	/**
	 * Returns a new link built from the first page and leaves the stored cardLink untouched;
	 * callers merge it with handleCardLink.
	 */
	public CardLink getNew(CacheStrategy cacheStrategy) throws ApiException,
			HttpException, NetworkException, IOException {
		try {
			rwLocker.writeLock().lock();
			myLikedNext = null;
			return getMoreMyLiked(false, cacheStrategy);
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public CardLink getMore() throws ApiException, HttpException,
			NetworkException, IOException {
		try {
			rwLocker.writeLock().lock();
			// A next value of "-1" marks the end, so an empty link carrying "-1" is returned
			// without calling the API.
			myLikedNext = grabCardLink().getNext();
			if (myLikedNext != null && myLikedNext.equals("-1")) {
				CardLink cardLink = new CardLink("my_liked_clip_id");
				cardLink.setNext("-1");
				return cardLink;
			} else {
				return getMoreMyLiked(true, CacheStrategy.REMOTE_ONLY);
			}
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public void likeArticle(Article article) throws HttpException,
			ApiException, NetworkException, IOException {
		// When nothing has been loaded yet, the first page is fetched and replaces the stored link
		// instead of the given article being inserted.
		if (myLikedNext == null) {
			handleCardLink(true, getNew());
		} else {
			try {
				rwLocker.writeLock().lock();
				if (article == null) {
					return;
				}

				// An article already present is not added twice. A new one goes to the head as a
				// single-atom card.
				if (grabCardLink().getAtom(article.getItemId()) != null) {
					return;
				}

				CardMeta cardMeta = new CardMeta(1);
				cardMeta.add(new CardMetaAtom(article.getItemId(), article,
						null, 2));
				grabCardLink().addBeforHead(cardMeta);
			} finally {
				rwLocker.writeLock().unlock();
			}
		}
	}

	private void checkCardLink() {
		if (cardLink != null) {
			cardLink.check();
		}

	}

	public void cancelLikeArticle(String articleId) {
		try {

			rwLocker.writeLock().lock();
			checkCardLink();
			// Removal only runs when the link has atoms, and the link's check runs before and
			// after it.
			if (grabCardLink().atomSize() > 0) {
				grabCardLink().removeAtom(articleId);
			}
			checkCardLink();
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public static boolean getNeedSummary() {
		return needSummary;
	}

	/**
	 * Each article on the page becomes a one-atom CardMeta, and myLikedNext moves to the page's
	 * next cursor. Headlines are built for every page but kept only on first-page loads. A null
	 * page yields an empty link with no next value and leaves myLikedNext unchanged.
	 */
	private CardLink getMoreMyLiked(boolean isMore, CacheStrategy cacheStrategy)
			throws HttpException, ApiException, NetworkException, IOException {
		CardLink cardLink = new CardLink("my_liked_clip_id");

		ClipItemPage clipItemPage = zhiyueApi.getClipItemPage(
				userManager.getUserId(), myLikedNext, cacheStrategy);

		if (clipItemPage != null) {

			ArrayList<CardMeta> cardMetas = new ArrayList<CardMeta>();
			for (VoArticleDetail bvo : clipItemPage.getArticles()) {
				CardMeta cardMeta = new CardMeta(1);
				MixFeedItemBvo item = new MixFeedItemBvo();
				item.setArticle(bvo);
				item.setType("article");
				cardMeta.add(cardMetaBuilder.buildCardMeta(item));
				cardMetas.add(cardMeta);
			}

			myLikedNext = clipItemPage.getNext();
			cardLink.setNext(myLikedNext);

			cardLink.addBeforeHead(cardMetas);

			CardMetaBuilder.Result result = cardMetaBuilder
					.buildClipAndArticles(clipItemPage, "my_liked_clip_id",needSummary,null);
			if (!isMore) {
				cardLink.setHeadLines(result.getHeadLines());
			}

		}

		return cardLink;
	}

	private void resetCardLink() {
		if (cardLink == null) {
			cardLink = new CardLink("my_liked_clip_id");
		} else {
			cardLink.reset();
		}
	}

	/**
	 * A null input leaves the stored link as it is. With isReset, the stored link is reset (or
	 * created) and takes the new headlines. Then next and subject are copied, and each node's card
	 * meta is appended in order. Example: 3 stored cards merged with 2 new ones and isReset false
	 * gives 5 cards.
	 */
	public CardLink handleCardLink(boolean isReset, CardLink newCardLink) {
		if (newCardLink == null) {
			return cardLink;
		}

		if (isReset) {
			resetCardLink();
			cardLink.setHeadLines(newCardLink.getHeadLines());
		}

		cardLink.setNext(newCardLink.getNext());
		cardLink.setSubject(newCardLink.getSubject());

		LinkNode<CardMeta> tmpLink = newCardLink.first();

		if (tmpLink != null) {
			cardLink.append(tmpLink.getData());
			while (tmpLink.hasNext()) {
				tmpLink = tmpLink.getNext();
				cardLink.append(tmpLink.getData());
			}
		}

		return cardLink;
	}

}

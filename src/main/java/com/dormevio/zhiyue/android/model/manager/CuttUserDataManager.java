/*
 * Loads a user's liked, commented and posted items page by page from the API and turns them into
 * card lists. It keeps one stored card link and one page cursor per data type. Each slot of
 * cardLinkMetas is indexed by the enum ordinal. query fetches a page, records its cursor in the
 * slot and builds the cards, while getNew and getMore wrap the result in a fresh CardLink.
 * handleCardLink copies such a link into the stored one. Every public method except the
 * constructor holds the lock, and the write lock is taken wherever slots change.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMeta;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 * 用户数据(赞、评论、投稿)处理类
 * 
 */
public class CuttUserDataManager {
	final boolean needSummary;
	final CardMetaBuilder cardMetaBuilder;

	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	ZhiyueApi zhiyueApi;

	/**
	 * One slot per DataType value, UNKOWN included; the constructor fills each slot, so no slot is
	 * null.
	 */
	CardLinkMeta[] cardLinkMetas = new CardLinkMeta[DataType.values().length];

	public enum DataType {
		LIKE, COMMENT, POST, UNKOWN
	}

	/**
	 * cardLink is the stored list for a type, and next is the server cursor for its following
	 * page; "-1" means there are no more pages.
	 */
	private class CardLinkMeta {
		CardLink cardLink = null;
		String next = null;
	}

	/**
	 * 构造方法
	 * 
	 * @param cardMetaBuilder
	 *            卡片创建者
	 * @param needSummary
	 *            summary
	 * @param zhiyueApi
	 *            api
	 */
	public CuttUserDataManager(CardMetaBuilder cardMetaBuilder, boolean needSummary, ZhiyueApi zhiyueApi) {
		this.needSummary = needSummary;
		this.cardMetaBuilder = cardMetaBuilder;
		this.zhiyueApi = zhiyueApi;
		for (int i = 0; i < DataType.values().length; i++) {
			cardLinkMetas[i] = new CardLinkMeta();
		}
	}

	/**
	 * 加载新数据
	 * 
	 * @param dataType
	 *            数据类型
	 * @param uid
	 *            uid
	 * @param deviceId
	 *            设备id
	 * @return 卡片链
	 */
	public CardLink getNew(DataType dataType, String uid, String deviceId) throws ApiException, HttpException, NetworkException, IOException {
		// Always starts from the first page (null cursor) and returns a new link, not the stored
		// one. If query gives null, as it does for UNKOWN, the returned link is empty and has no
		// cursor set.
		CardLink currentCardLink = null;
		try {
			rwLocker.writeLock().lock();
			currentCardLink = new CardLink("cutt_user_data_clip_id");
			ArrayList<CardMeta> cardMetas = query(dataType, null, uid, deviceId);
			if (cardMetas == null) {
				return currentCardLink;
			} else {
				currentCardLink.reset();
				currentCardLink.setNext(cardLinkMetas[dataType.ordinal()].next);
				currentCardLink.addBeforeHead(cardMetas);
				return currentCardLink;
			}
		} finally {
			rwLocker.writeLock().unlock();
		}

	}

	/**
	 * 加载旧数据
	 * 
	 * @param dataType
	 *            数据类型
	 * @param uid
	 *            uid
	 * @return 卡片链
	 */
	public CardLink getMore(DataType dataType, String uid)
			throws ApiException, HttpException, NetworkException, IOException {
		// A stored cursor of "-1" ends paging without a network call and returns an empty link
		// carrying "-1". A null cursor, before any load or after clear, asks the server for the
		// first page.
		CardLink currentCardLink = null;
		try {
			rwLocker.writeLock().lock();
			currentCardLink = new CardLink("cutt_user_data_clip_id");

			String next = cardLinkMetas[dataType.ordinal()].next;
			if (next != null && next.equals("-1")) {
				currentCardLink.setNext("-1");
				return currentCardLink;
			}

			ArrayList<CardMeta> cardMetas = query(dataType, next, uid, "");
			if (cardMetas == null) {
				return currentCardLink;
			} else {
				currentCardLink.setNext(cardLinkMetas[dataType.ordinal()].next);
				currentCardLink.append(cardMetas);
				return currentCardLink;
			}
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * Only POST, LIKE and COMMENT call the API. UNKOWN leaves clipItemPage null, so the method
	 * returns null. A page with no articles returns an empty list, which callers still treat as a
	 * successful load.
	 */
	private ArrayList<CardMeta> query(DataType dataType, String pageId, String uid, String deviceId)
			throws NetworkException, IOException, HttpException, ApiException {
		ClipItemPage clipItemPage = null;

		switch (dataType) {
		case POST:
			VoArticles voArticles = zhiyueApi.getUserPostedArticles(uid, pageId, ApiClient.CacheStrategy.REMOTE_ONLY, deviceId);
			// Posted articles come back in a different shape, so they are copied into a
			// ClipItemPage to share the build path below.
			clipItemPage = new ClipItemPage();
			clipItemPage.setNext(voArticles.getNext());
			clipItemPage.setArticles(voArticles.getItems());
			break;
		case LIKE:
			clipItemPage = zhiyueApi.getUserLikedClips(uid, pageId, ApiClient.CacheStrategy.REMOTE_ONLY, deviceId);
			break;
		case COMMENT:
			clipItemPage = zhiyueApi.getUserCommentedClips(uid, pageId, ApiClient.CacheStrategy.REMOTE_ONLY, deviceId);
			break;
		}
		if (clipItemPage != null) {
			CardMetaBuilder.Result buildClipAndArticles = cardMetaBuilder.buildClipAndArticles(clipItemPage, "cutt_user_data_clip_id", needSummary,
					null);
			cardLinkMetas[dataType.ordinal()].next = clipItemPage.getNext();
			ArrayList<Article> articles = buildClipAndArticles.getArticles();

			if (articles != null && articles.size() > 0) {
				// 取得该类型的卡片链
				CardLink cardLink = grabCardLink(dataType);
				cardLink.setNext(clipItemPage.getNext());
				// Set again because grabCardLink clears the cursor when it creates the stored link
				// for the first time.
				cardLinkMetas[dataType.ordinal()].next = clipItemPage.getNext();
				return cardMetaBuilder.buildCardMetaList(null, articles);
			} else {
				return new ArrayList<CardMeta>(0);
			}
		}
		return null;
	}

	/**
	 * Drops every stored link and cursor, so the next getMore for any type starts from the first
	 * page.
	 */
	public void clear() {
		try {
			rwLocker.writeLock().lock();
			for (int i = 0; i < DataType.values().length; i++) {
				cardLinkMetas[i].next = null;
				cardLinkMetas[i].cardLink = null;
			}
		} finally {
			rwLocker.writeLock().unlock();
		}

	}

	/**
	 * 得到卡片链
	 * 
	 * @param type
	 *            数据类型
	 * @return 卡片链
	 */
	public CardLink getCardLink(DataType type) {
		try {
			rwLocker.readLock().lock();
			return cardLinkMetas[type.ordinal()].cardLink;
		} finally {
			rwLocker.readLock().unlock();
		}

	}

	/**
	 * Runs with the write lock held, called from query, and creates the stored link on first use.
	 */
	private CardLink grabCardLink(DataType type) {
		CardLink cardLink = cardLinkMetas[type.ordinal()].cardLink;
		if (cardLink == null) {
			cardLink = new CardLink("cutt_user_data_clip_id");
			cardLinkMetas[type.ordinal()].cardLink = cardLink;
			cardLinkMetas[type.ordinal()].next = null;
		}
		return cardLink;
	}

	/**
	 * 处理卡片连表
	 * 
	 * @param first
	 *            是否先重置
	 * @param otherCardLink
	 *            其他卡片链
	 * @param type
	 *            数据类型
	 * @return 卡片链
	 */
	public CardLink handleCardLink(boolean first, CardLink otherCardLink, DataType type) {
		// A null otherCardLink changes nothing and returns the stored link, which may be null.
		// With first set, the stored link is emptied or created before copying; otherwise it must
		// already exist. The cursor is taken from otherCardLink and its nodes are appended in
		// order, so passing getMore's result grows the stored list.
		try {
		rwLocker.writeLock().lock();
		if (otherCardLink == null) {
			return cardLinkMetas[type.ordinal()].cardLink;
		}
		if (first) {
			resetCardLink(type);
		}
		cardLinkMetas[type.ordinal()].cardLink.setNext(otherCardLink.getNext());
		LinkNode<CardMeta> first1 = otherCardLink.first();
		if (first1 != null) {
			cardLinkMetas[type.ordinal()].cardLink.append(first1.getData());
			while (first1.hasNext()) {
				first1 = first1.getNext();
				cardLinkMetas[type.ordinal()].cardLink.append(first1.getData());
			}
		}
		return cardLinkMetas[type.ordinal()].cardLink;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	private void resetCardLink(DataType type) {
		if (cardLinkMetas[type.ordinal()].cardLink == null) {
			cardLinkMetas[type.ordinal()].cardLink = new CardLink("cutt_user_data_clip_id");
		} else {
			cardLinkMetas[type.ordinal()].cardLink.reset();
		}
	}

}

/*
 * Loads grab-article lists from the API and caches them in two TreeMaps. One map is keyed by
 * my-grab type and the other by topic id, and each has its own read/write lock. The load*New
 * methods return a cached non-empty list or else fetch the first page, turn each ArticleBvo into
 * an Article and cache the result when it is non-empty. The load*More methods append the next page
 * using the stored next cursor. Winner lists, barrage data and subscribe calls go straight to the
 * API.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.model.meta.grab.GrabBarrageMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMetas;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.log.ZY;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class MyGrabManager {

	public static final String GRAB_LIST_TYPE_DOING = "0";
	public static final String GRAB_LIST_TYPE_ONLINE = "1";
	public static final String GRAB_LIST_TYPE_DOING_OR_ONLINE = "2";

	/**
	 * These type values are both the keys of myGrabData and the type sent to getGrabList; clear
	 * removes exactly these two.
	 */
	public static final String MY_GRAB_TYPE_CREATE = "0";
	public static final String MY_GRAB_TYPE_ATTEND = "1";

	private HtmlParserImpl htmlParserImpl;
	private int maxArticleImageWidthPixels;

	ReentrantReadWriteLock grabClipLocker = new ReentrantReadWriteLock();
	ReentrantReadWriteLock myGrabLocker = new ReentrantReadWriteLock();

	CardMetaBuilder cardMetaBuilder;
	ZhiyueApi zhiyueApi;

	/**
	 * Keyed by topic id and guarded by grabClipLocker.
	 */
	final Map<String, GrabArticleMetas> grabClipData = new TreeMap<String, GrabArticleMetas>();
	/**
	 * Keyed by my-grab type and guarded by myGrabLocker.
	 */
	private Map<String, GrabArticleMetas> myGrabData = new TreeMap<String, GrabArticleMetas>();

	public MyGrabManager(HtmlParserImpl htmlParserImpl, int maxArticleImageWidthPixels, CardMetaBuilder cardMetaBuilder,
			boolean softwareVideoEnabled, ZhiyueApi zhiyueApi) {
		this.htmlParserImpl = htmlParserImpl;
		this.maxArticleImageWidthPixels = maxArticleImageWidthPixels;
		this.cardMetaBuilder = cardMetaBuilder;
		this.zhiyueApi = zhiyueApi;
	}

	/**
	 * A null or empty type is ignored, and the write lock is released on both paths.
	 */
	public void clearMyGrab(String type) {
		myGrabLocker.writeLock().lock();
		if (StringUtils.isEmpty(type)) {
			myGrabLocker.writeLock().unlock();
			return;
		}
		myGrabData.remove(type);
		myGrabLocker.writeLock().unlock();
	}

	public void clearGrabClip(String topicId) {
		grabClipLocker.writeLock().lock();
		if (StringUtils.isEmpty(topicId)) {
			grabClipLocker.writeLock().unlock();
			return;
		}
		grabClipData.remove(topicId);
		grabClipLocker.writeLock().unlock();
	}

	public void clear() {
		clearMyGrab(MY_GRAB_TYPE_CREATE);
		clearMyGrab(MY_GRAB_TYPE_ATTEND);

	}

	/**
	 * A cursor of "0" asks for the first page. Articles whose conversion throws are logged and
	 * skipped, so the list may hold fewer items than the server sent.
	 */
	public GrabArticleMetas loadMyGrabNew(String type, String userId) throws HttpException, ApiException {
		GrabArticleMetas meta = getMyGrabMetas(type);
		if (meta == null || meta.size() <= 0) {
			GrabResultMeta rm = zhiyueApi.getGrabList(type, "0", userId);
			List<ArticleBvo> articles = rm.getData().getItems();
			List<Article> articles2 = new ArrayList<Article>();
			for (ArticleBvo article : articles) {
				if (article != null) {
					// Client-side start and end times are refreshed on each item before it is
					// converted.
					article.refreshClientEndTime();
					article.refreshClientStartTime();
					try {
						Article article2 = ArticleBuilder.make(article, null, htmlParserImpl,
								maxArticleImageWidthPixels);
						articles2.add(article2);
					} catch (Exception e) {
						ZY.d(article.getId(), e);
					}
				}
			}

			meta = new GrabArticleMetas();
			meta.setItems(articles2);
			meta.setNext(rm.getData().getNext());
			try {
				myGrabLocker.writeLock().lock();
				// An empty result is returned but not cached, so the next call fetches again.
				if (meta != null && meta.size() > 0) {
					putMyGrabMetas(type, meta);
				}
			} catch (Throwable e) {
			}
			myGrabLocker.writeLock().unlock();
		}

		return meta;
	}

	/**
	 * A negative next cursor marks the end of the list, and 0 is returned without a call. The
	 * return value is the server page's size, not the number of articles that converted
	 * successfully.
	 */
	public int loadMyGrabMore(String type, String userId) throws HttpException, ApiException {
		GrabArticleMetas articles = getMyGrabMetas(type);
		if (articles == null || articles.size() <= 0) {
			articles = loadMyGrabNew(type, userId);
			return articles != null ? articles.size() : 0;
		} else {
			if (articles.getLongNext() < 0) {
				return 0;
			} else {
				List<Article> newArticles = new ArrayList<Article>();
				GrabResultMeta rm = zhiyueApi.getGrabList(type, articles.getNext(), userId);
				for (ArticleBvo article : rm.getData().getItems()) {
					if (article != null) {
						article.refreshClientEndTime();
						article.refreshClientStartTime();
						try {
							Article newArticle = ArticleBuilder.make(article, null, htmlParserImpl,
									maxArticleImageWidthPixels);
							newArticles.add(newArticle);
						} catch (Exception e) {
							ZY.d(article.getId(), e);
						}
					}
				}

				try {
					myGrabLocker.writeLock().lock();
					// The page is merged when it has items or still carries a next cursor, so an
					// empty page with a cursor still moves the cursor forward.
					if (rm != null && (rm.size() > 0 || StringUtils.isNotEmpty(rm.getData().getNext()))) {
						articles.getItems().addAll(newArticles);
						articles.setNext(rm.getData().getNext());
					}
					return rm != null ? rm.size() : 0;
				} finally {
					myGrabLocker.writeLock().unlock();
				}

			}
		}
	}

	public GrabArticleMetas getMyGrabMetas(String type) {
		try {
			myGrabLocker.readLock().lock();
			if (StringUtils.isEmpty(type)) {
				return null;
			}
			return myGrabData.get(type);
		} finally {
			myGrabLocker.readLock().unlock();
		}
	}

	/**
	 * Takes no lock itself; loadMyGrabNew calls it while holding myGrabLocker's write lock. An
	 * empty type is ignored.
	 */
	public void putMyGrabMetas(String type, GrabArticleMetas meta) {

		if (StringUtils.isEmpty(type)) {
			return;
		}
		myGrabData.put(type, meta);

	}

	// 分类数据
	public GrabArticleMetas loadGrabClipNew(String topicId) throws HttpException, ApiException {
		GrabArticleMetas meta = getGrabClipMetas(topicId);
		if (meta == null || meta.size() <= 0) {
			// The last argument is the cursor, "0" for the first page; loadGrabClipMore passes the
			// stored next value in the same position.
			GrabResultMeta rm = zhiyueApi.getGrabClipList(topicId, "20", "0");
			List<ArticleBvo> articles = rm.getData().getItems();
			List<Article> articles2 = new ArrayList<Article>();
			for (ArticleBvo article : articles) {
				if (article != null) {
					article.refreshClientEndTime();
					article.refreshClientStartTime();
					try {
						Article article2 = ArticleBuilder.make(article, null, htmlParserImpl,
								maxArticleImageWidthPixels);
						articles2.add(article2);
					} catch (Exception e) {
						ZY.d(article.getId(), e);
					}
				}
			}

			meta = new GrabArticleMetas();
			meta.setItems(articles2);
			meta.setNext(rm.getData().getNext());
			try {
				grabClipLocker.writeLock().lock();
				// As with the my-grab list, an empty page is not cached.
				if (meta != null && meta.size() > 0) {
					putGrabClipMetas(topicId, meta);
				}
			} catch (Throwable e) {
			}
			grabClipLocker.writeLock().unlock();
		}

		return meta;
	}

	public VoActionResult grabSubscribe(String id) throws HttpException, ApiException {
		VoActionResult vo = zhiyueApi.grabSubscribe(id);
		return vo;
	}

	public GrabArticleMetas getGrabClipMetas(String topicId) {
		try {
			grabClipLocker.readLock().lock();
			if (StringUtils.isEmpty(topicId)) {
				return null;
			}
			return grabClipData.get(topicId);
		} finally {
			grabClipLocker.readLock().unlock();
		}
	}

	/**
	 * Takes no lock itself; loadGrabClipNew calls it while holding grabClipLocker's write lock.
	 */
	public void putGrabClipMetas(String topicId, GrabArticleMetas meta) {

		if (StringUtils.isEmpty(topicId)) {
			return;
		}
		grabClipData.put(topicId, meta);
	}

	/**
	 * Same paging rules as loadMyGrabMore, applied to the topic-keyed map with the same fixed
	 * second argument as the first page.
	 */
	public int loadGrabClipMore(String topicId) throws HttpException, ApiException {
		GrabArticleMetas articles = getGrabClipMetas(topicId);
		if (articles == null || articles.size() <= 0) {
			articles = loadGrabClipNew(topicId);
			return articles != null ? articles.size() : 0;
		} else {
			if (articles.getLongNext() < 0) {
				return 0;
			} else {
				List<Article> newArticles = new ArrayList<Article>();
				GrabResultMeta rm = zhiyueApi.getGrabClipList(topicId, "20", articles.getNext());
				for (ArticleBvo article : rm.getData().getItems()) {
					if (article != null) {
						article.refreshClientEndTime();
						article.refreshClientStartTime();
						try {
							Article newArticle = ArticleBuilder.make(article, null, htmlParserImpl,
									maxArticleImageWidthPixels);
							newArticles.add(newArticle);
						} catch (Exception e) {
							ZY.d(article.getId(), e);
						}
					}
				}
				try {
					grabClipLocker.writeLock().lock();
					// The merge condition and the returned count match loadMyGrabMore: the count
					// is the server page size.
					if (rm != null && (rm.size() > 0 || StringUtils.isNotEmpty(rm.getData().getNext()))) {
						articles.getItems().addAll(newArticles);
						articles.setNext(rm.getData().getNext());
					}
					return rm != null ? rm.size() : 0;
				} finally {
					grabClipLocker.writeLock().unlock();
				}

			}
		}
	}

	/**
	 * 获取得奖名单
	 */
	public GrabWinnerMetas getGrabWinners(String id) {
		// Any exception is swallowed, so null means either no data or a failed call.
		try {
			GrabWinnerMetas meta = zhiyueApi.getGrabWinners(id);
			return meta;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 获取grab文章内弹幕列表
	 * 
	 * @param articleId
	 * @throws ApiException
	 * @throws HttpException
	 */
	public GrabBarrageMeta getGrabBarrageData(String articleId) throws HttpException, ApiException {
		// Unlike getGrabWinners, exceptions from the API reach the caller.
		return zhiyueApi.getGrabBarrageData(articleId);
	}
}

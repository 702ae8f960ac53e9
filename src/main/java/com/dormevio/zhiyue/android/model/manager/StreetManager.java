/*
 * Caches street data per atom id in a TreeMap guarded by a read-write lock, fetching pages through
 * the API. loadNew returns a cached entry when it has products and its sell flag matches the
 * request; otherwise it fetches the first page (server-first when reflush is set, else
 * local-first), filters it, builds headline objects and caches it only if it has products.
 * loadMore appends the next page to the cached entry using its cursor, falling back to loadNew
 * when nothing is cached. Headlines are built by converting each article through ArticleBuilder
 * with the transform, parser and image width given at construction.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.ApiClient.ApiResponse;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.HeadLineBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class StreetManager {

	final ZhiyueApi api;
	final ArticleAbstractTransform articleAbstractTransform;
	final HtmlParserImpl htmlParserImpl;
	final int maxArticleImageWidthPixels;

	/**
	 * getItems reads under the read lock; clear, loadNew's store and loadMore's merge take the
	 * write lock.
	 */
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	final Map<String, StreetMeta> data = new TreeMap<String, StreetMeta>();

	public static final String APP_STREET_TYPE_SELECTED = "1";
	public static final String APP_STREET_TYPE_GROUP = "6";

	public StreetManager(ZhiyueApi api,
			ArticleAbstractTransform articleAbstractTransform,
			HtmlParserImpl htmlParserImpl, int maxArticleImageWidthPixels) {
		super();
		this.api = api;
		this.articleAbstractTransform = articleAbstractTransform;
		this.htmlParserImpl = htmlParserImpl;
		this.maxArticleImageWidthPixels = maxArticleImageWidthPixels;
	}

	public void clear() {
		rwLocker.writeLock().lock();
		try {
			data.clear();
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * Blank ids are ignored; otherwise drops a single cached entry.
	 */
	public void clear(String atomId) {
		if (StringUtils.isBlank(atomId)) {
			return;
		}
		rwLocker.writeLock().lock();
		data.remove(atomId);
		rwLocker.writeLock().unlock();
	}

	public StreetMeta loadNew(String atomId, String columnId,
			String appStreetType, boolean reflush,
			ApiResponse apiResponse, boolean supportSell) throws NetworkException, IOException,
			GetClipFailedException, ApiException, HttpException {

		StreetMeta res = getItems(atomId);
		if (res != null && res.getProducts() != null
				&& res.getProducts().size() > 0) {

			// A cached entry fetched with a different supportSell value is fetched again rather
			// than returned.
			if (res.isSell() == supportSell)
				return res;
		}

		if (reflush) {
			res = api.getStreetItems(atomId, "0", columnId,
					appStreetType, CacheStrategy.REMOTE_FIRST, apiResponse, supportSell);
		} else {
			res = api.getStreetItems(atomId, "0", columnId,
					appStreetType,
					CacheStrategy.LOCAL_FIRST, apiResponse, supportSell);
		}

		// Filtering and headline building run before the lock, on the freshly fetched object.
		res.filter();
		genHeadLineList(res);

		try {
			rwLocker.writeLock().lock();
			// Results with no products are returned but not cached, so the next loadNew fetches
			// again; the sell flag is recorded for the check above.
			if (res != null && res.getProducts() != null
					&& res.getProducts().size() > 0) {
				res.setIsSell(supportSell);
				putItems(atomId, res);
			}
		} catch (Throwable e) {
		}
		rwLocker.writeLock().unlock();

		return res;
	}

	public StreetMeta getItems(String atomId) {
		try {
			rwLocker.readLock().lock();
			if (StringUtils.isBlank(atomId)) {
				return null;
			}
			return data.get(atomId);
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Takes no lock itself; loadNew calls it while holding the write lock.
	 */
	public void putItems(String atomId, StreetMeta res) {
		if (StringUtils.isBlank(atomId)) {
			return;
		}
		data.put(atomId, res);
	}

	public int loadMore(String atomId, String columnId,
			String appStreetType, ApiResponse apiResponse, boolean supportSell)
			throws NetworkException, IOException, GetClipFailedException,
			ApiException, HttpException {

		StreetMeta res = getItems(atomId);
		// Nothing cached: load the first page server-first and return its product count.
		if (res == null) {
			res = loadNew(atomId, columnId, appStreetType, true,
					apiResponse, supportSell);
			return res == null || res.getProducts() == null ? 0 : res
					.getProducts().size();
		} else {
			// A cursor of zero or below means there are no further pages.
			if (res.getLongNext() <= 0) {
				return 0;
			}
		}

		// The fetch runs outside the lock; only the merge into the cached entry holds it.
		StreetMeta more = api.getStreetItems(atomId, res.getNext(), columnId,
				appStreetType, CacheStrategy.REMOTE_ONLY, apiResponse, supportSell);

		try {
			rwLocker.writeLock().lock();

			// A page is merged when it has products or a non-blank next cursor; otherwise the
			// entry and its cursor stay as they were.
			if (more != null
					&& (more.getProducts() != null && more.getProducts()
							.size() > 0 || StringUtils.isNotBlank(more.getNext()))) {
				if (more.getProducts() != null) {
					res.getProducts().addAll(more.getProducts());
				}
				res.setNext(more.getNext());
			}

			res.filter();
			// Returns the total after filtering, e.g. 20 cached plus 10 new gives 30, unlike
			// SpItemsManager.getMore which returns only the new count.
			return res == null || res.getProducts() == null ? 0 : res
					.getProducts().size();

		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * Always sets a list, empty when the response has no headlines, with one entry per headline in
	 * the same order.
	 */
	private void genHeadLineList(StreetMeta res) {
		List<HeadLineBvo> hl = res.getHl();
		ArrayList<HeadLine> hl2 = new ArrayList<HeadLine>();
		if (hl != null) {
			for (HeadLineBvo bvo : hl) {
				hl2.add(build(bvo));
			}
		}
		res.setHeadlineBuilded(hl2);
	}

	private HeadLine build(HeadLineBvo bvo) {
		HeadLine h = new HeadLine();
		h.setItemId(bvo.getItemId());
		h.setImageId(bvo.getImageId());
		h.setTitle(bvo.getTitle());
		h.setImageInfo(bvo.getImageInfo());

		VoArticleDetail detail = bvo.getArticle();
		// If building the article throws, the headline is kept with no atom attached.
		try {
			Article content = ArticleBuilder.make(detail,
					this.articleAbstractTransform, this.htmlParserImpl,
					this.maxArticleImageWidthPixels);
			h.setAtom(new CardMetaAtom(content.getItemId(), content, null, 1));
		} catch (Exception e) {
		}

		return h;
	}

	/**
	 * Returns null when the atom id has no cached entry.
	 */
	public List<ClipMeta> getStreetClips(String atomId) {
		StreetMeta street = getItems(atomId);
		if (street != null) {
			return street.getColumns();
		}
		return null;
	}
}

/*
 * Caches pages of product clips in one sorted map keyed by channel or group id, with _column
 * appended when a column is given. So a channel and a group with the same id share an entry.
 * loadNew and loadGroupNew fill an entry with the first page, and loadMore and loadGroupMore
 * append later pages using the entry's cursor. After each load the list is filtered and its
 * headline entries are rebuilt into HeadLine objects carrying article cards. rwLocker guards the
 * map and the merging of pages.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.HeadLineBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ProductClipManager {
	/**
	 * Keys are channel or channel_column; for example, channel 12 with column 3 is stored under
	 * 12_3.
	 */
	final Map<String, ProductClipMetas> data = new TreeMap<String, ProductClipMetas>();
	final ZhiyueApi api;
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	final ArticleAbstractTransform articleAbstractTransform;
	final HtmlParserImpl htmlParserImpl;
	final int maxArticleImageWidthPixels;

	public ProductClipManager(ZhiyueApi api,
			ArticleAbstractTransform articleAbstractTransform,
			HtmlParserImpl htmlParserImpl, int maxArticleImageWidthPixels) {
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
	 * An empty channel removes nothing; an empty column removes the channel-only key.
	 */
	public void clear(String channel, String column) {
		rwLocker.writeLock().lock();
		if (StringUtils.isEmpty(channel)) {
			rwLocker.writeLock().unlock();
			return;
		}
		if (StringUtils.isEmpty(column)) {
			data.remove(channel);
		} else {
			data.remove(channel + "_" + column);
		}
		rwLocker.writeLock().unlock();
	}
	/**
	 * Serves the cached entry when it has items. Otherwise it fetches from cursor 0, filters the
	 * result and builds its headlines, and stores it only if non-empty. The fetched page is
	 * returned even when empty.
	 */
	public ProductClipMetas loadNew(String channel, String column, String key,
			String filter, String scope, String promotion)
			throws HttpException, ApiException {
		ProductClipMetas temp = getItems(channel, column);
		if (temp != null && temp.size() > 0) {
			return temp;
		}
		temp = api.loadProductClips(channel, column, key, "0", filter, scope,
				promotion);
		temp.filter();
		genHeadLineList(temp);
		try {
			rwLocker.writeLock().lock();
			if (temp != null && temp.size() > 0) {
				putItems(channel, column, temp);
			}
		} catch (Throwable e) {
		}
		rwLocker.writeLock().unlock();
		return temp;
	}
	
	/**
	 * Works like loadNew but for groups, requesting 20 items from cursor 0 and applying the group
	 * filter.
	 */
	public ProductClipMetas loadGroupNew(String groupId, String column) throws HttpException,ApiException{
		ProductClipMetas temp = getGroupItems(groupId, column);
		if (temp != null && temp.size() > 0) {
			return temp;
		}
		temp = api.loadGroupProductClips(groupId, column, "20", "0");
		temp.groupFilter();
		genHeadLineList(temp);
		try {
			rwLocker.writeLock().lock();
			if (temp != null && temp.size() > 0) {
				putGroupItems(groupId, column, temp);
			}
		} catch (Throwable e) {
		}
		rwLocker.writeLock().unlock();
		return temp;
	}

	public ProductClipMetas getItems(String channelId , String column) {
		try {
			rwLocker.readLock().lock();
			if (StringUtils.isEmpty(channelId)) {
				return null;
			}
			if (StringUtils.isEmpty(column)) {
				return data.get(channelId);
			} else {
				return data.get(channelId + "_" + column);
			}
		} finally {
			rwLocker.readLock().unlock();
		}
	}
	
	public ProductClipMetas getGroupItems(String groupId , String column) {
		try {
			rwLocker.readLock().lock();
			if (StringUtils.isEmpty(groupId)) {
				return null;
			}
			if (StringUtils.isEmpty(column)) {
				return data.get(groupId);
			} else {
				return data.get(groupId + "_" + column);
			}
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Takes no lock itself; loadNew calls it while holding the write lock. An empty channel stores
	 * nothing.
	 */
	public void putItems(String channel, String column, ProductClipMetas temp) {
		if (StringUtils.isEmpty(channel)) {
			return;
		}
		if (StringUtils.isEmpty(column)) {
			data.put(channel, temp);
		} else {
			data.put(channel + "_" + column, temp);
		}
	}
	
	public void putGroupItems(String groupId, String column, ProductClipMetas temp) {
		if (StringUtils.isEmpty(groupId)) {
			return;
		}
		if (StringUtils.isEmpty(column)) {
			data.put(groupId, temp);
		} else {
			data.put(groupId + "_" + column, temp);
		}
	}

	/**
	 * With nothing cached, runs loadNew and returns 0, since the count is taken from the null
	 * reference. A negative cursor means no more pages. The next page is fetched outside the lock.
	 */
	public int loadMore(String channel, String column, String key,
			String filter, String scope, String promotion)
			throws HttpException, ApiException {
		ProductClipMetas old = getItems(channel, column);
		if (old == null) {
			loadNew(channel, column, key, filter, scope, promotion);
			return old != null ? old.size() : 0;
		}

		if (old.getLongNext() < 0) {
			return 0;
		}

		ProductClipMetas temp = api.loadProductClips(channel, column, key,
				old.getNext(), filter, scope, promotion);
		try {
			rwLocker.writeLock().lock();
			// Re-read under the write lock because clear may have removed the entry during the
			// fetch. In that case the page is dropped and 0 returned.
			old = getItems(channel, column);
			if (old == null) {
				return 0;
			}
			// A page is merged when it has items or still carries a cursor, so an empty page can
			// still advance the cursor.
			if (temp != null
					&& (temp.size() > 0 || StringUtils.isNotEmpty(temp
							.getNext()))) {
				old.getItems().addAll(temp.getItems());
				old.setNext(temp.getNext());
				old.setNextStatus(temp.getNextStatus());
			}
			
			
			// The whole list is refiltered and its headlines rebuilt even when nothing was merged.
			old.filter();
			genHeadLineList(old);
			
			return temp != null ? temp.size() : 0;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}
	
	/**
	 * Group counterpart of loadMore. It requests 20 items per page using the cached entry's cursor
	 * and applies the group filter after merging. It also returns the same 0 when nothing was
	 * cached.
	 */
	public int loadGroupMore(String groupId, String column) throws HttpException,ApiException {
		ProductClipMetas old = getGroupItems(groupId, column);
		if (old == null) {
			loadGroupNew(groupId, column);
			return old != null ? old.size() : 0;
		}

		if (old.getLongNext() < 0) {
			return 0;
		}

		ProductClipMetas temp = api.loadGroupProductClips(groupId, column,"20",old.getNext());	
			
		try {
			rwLocker.writeLock().lock();
			old = getGroupItems(groupId, column);
			if (old == null) {
				return 0;
			}
			if (temp != null
					&& (temp.size() > 0 || StringUtils.isNotEmpty(temp
							.getNext()))) {
				old.getItems().addAll(temp.getItems());
				old.setNext(temp.getNext());
				old.setNextStatus(temp.getNextStatus());
			}
			
			old.groupFilter();
			genHeadLineList(old);
			
			return temp != null ? temp.size() : 0;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * Replaces the built headline list every time; a null source yields an empty list.
	 */
	private void genHeadLineList(ProductClipMetas data) {
		List<HeadLineBvo> src = data.getHeadline();

		ArrayList<HeadLine> headLineList = new ArrayList<HeadLine>();
		if (src != null) {
			for (HeadLineBvo headLineBvo : src) {
				headLineList.add(build(headLineBvo));
			}
		}
		data.setHeadlineBuilded(headLineList);
	}

	/**
	 * Copies the headline fields, then builds an Article and wraps it in a CardMetaAtom. If
	 * building fails with any exception, the headline is kept without an atom.
	 */
	private HeadLine build(HeadLineBvo src) {
		HeadLine dest = new HeadLine();
		dest.setItemId(src.getItemId());
		dest.setImageId(src.getImageId());
		dest.setTitle(src.getTitle());
		dest.setImageInfo(src.getImageInfo());
		VoArticleDetail vo = src.getArticle();

		try {
			Article article;
			article = ArticleBuilder.make(vo, articleAbstractTransform,
					htmlParserImpl, maxArticleImageWidthPixels);
			CardMetaAtom atom = new CardMetaAtom(article.getItemId(), article, null, 1);
			dest.setAtom(atom);
		} catch (Exception e) {
		}
		return dest;
	}

}

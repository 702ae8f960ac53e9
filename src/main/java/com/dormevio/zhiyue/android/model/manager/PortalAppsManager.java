/*
 * Keeps one in-memory copy of the portal app list, the user's bookmarked apps and the portal
 * overview, and fills each from ZhiyueApi on demand. Each of the three has its own read-write
 * lock. Apps from the portal list and from searches go through a single AppInfoIndex. As a result,
 * a list reuses the indexed AppInfo for any id already seen, and the marked flag stays in step
 * with bookmarks. Methods that touch both the list and the bookmarks take the portal-apps lock
 * before the bookmark lock. Bookmarks are loaded lazily from the local cache the first time a
 * list, search or bookmark change needs them.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.core.exception.RequestException;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.model.meta.app.BookmarkApps;
import com.dormevio.zhiyue.android.model.meta.app.PortalAll;
import com.dormevio.zhiyue.android.model.meta.app.PortalApps;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.square.AppInfoIndex;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class PortalAppsManager {
	PortalApps portalApps;

	/**
	 * Lookup by id and keyword over the apps collected from portal pages, searches and bookmarks.
	 * Lookups read it while holding both read locks.
	 */
	AppInfoIndex appInfos = new AppInfoIndex();
	PortalAll portalAll;
	BookmarkApps bookmarkApps;
	ZhiyueApi zhiyueApi;
	/**
	 * One lock per cached field: portalAppsLocker for portalApps, bookmarkAppsLocker for
	 * bookmarkApps, portalAllLocker for portalAll.
	 */
	ReentrantReadWriteLock portalAppsLocker = new ReentrantReadWriteLock();

	ReentrantReadWriteLock bookmarkAppsLocker = new ReentrantReadWriteLock();

	ReentrantReadWriteLock portalAllLocker = new ReentrantReadWriteLock();

	public PortalAppsManager(ZhiyueApi api) {
		this.zhiyueApi = api;
	}

	/**
	 * Serializes the current bookmarks to JSON and hands them to the API to save. The bookmark
	 * read lock is held so no bookmark change runs mid-write. IOException and RequestException are
	 * dropped, so the caller gets no sign of whether the save happened.
	 */
	public void flushBookmarks() {
		try {
			bookmarkAppsLocker.readLock().lock();
			try {
				String content = JsonSerializer.toJson(bookmarkApps);
				zhiyueApi.saveBookmarks(content);
			} catch (IOException e) {
			} catch (RequestException e) {
			}
		} finally {
			bookmarkAppsLocker.readLock().unlock();
		}
	}

	/**
	 * Both read locks are taken, portal apps first, matching the order the writers use.
	 */
	public String[] getSearchFilter() {
		try {
			portalAppsLocker.readLock().lock();
			bookmarkAppsLocker.readLock().lock();
			return appInfos.getSearchFilter();
		} finally {
			portalAppsLocker.readLock().unlock();
			bookmarkAppsLocker.readLock().unlock();
		}
	}

	public AppInfo searchLocalApp(String keyword) {
		try {
			portalAppsLocker.readLock().lock();
			bookmarkAppsLocker.readLock().lock();
			return appInfos.getAppInfo(keyword);
		} finally {
			portalAppsLocker.readLock().unlock();
			bookmarkAppsLocker.readLock().unlock();
		}
	}

	public BookmarkApps getBookmarkApps() {
		try {
			bookmarkAppsLocker.readLock().lock();
			return bookmarkApps;
		} finally {
			bookmarkAppsLocker.readLock().unlock();
		}
	}

	/**
	 * Loads bookmarks from the local cache only while the field is still null. A null result
	 * leaves the field null and the index untouched. The write lock is reentrant, so callers
	 * already holding it, such as grabBookMarks and searchApp, can call this.
	 */
	private BookmarkApps bookmarks() throws NetworkException, IOException,
			ApiException, HttpException {
		try {
			bookmarkAppsLocker.writeLock().lock();

			if (bookmarkApps == null) {
				BookmarkApps result = zhiyueApi
						.getBookmarks(CacheStrategy.LOCAL);
				if (result != null) {
					bookmarkApps = result;
					appInfos.addBookmarks(result);
				}
			}
			return bookmarkApps;
		} finally {
			bookmarkAppsLocker.writeLock().unlock();
		}
	}

	public AppInfo getAppInfo(String appId) {
		try {
			portalAppsLocker.readLock().lock();
			bookmarkAppsLocker.readLock().lock();
			return appInfos.findById(appId);
		} finally {
			portalAppsLocker.readLock().unlock();
			bookmarkAppsLocker.readLock().unlock();
		}
	}

	/**
	 * Bookmarks are loaded before the locks are taken. The app is then flagged marked, added to
	 * the index only if its id is new, and added to the bookmark set.
	 */
	public void bookmark(AppInfo app) {
		grabBookMarksImpl();
		try {
			portalAppsLocker.writeLock().lock();
			bookmarkAppsLocker.writeLock().lock();

			app.setMarked(true);
			if (appInfos.findById(app.getId()) == null) {
				appInfos.add(app);
			}
			bookmarkApps.bookmark(app);
		} finally {
			portalAppsLocker.writeLock().unlock();
			bookmarkAppsLocker.writeLock().unlock();
		}
	}

	public void unBookmark(AppInfo app) {
		grabBookMarksImpl();
		try {
			portalAppsLocker.writeLock().lock();
			bookmarkAppsLocker.writeLock().lock();
			app.setMarked(false);
			bookmarkApps.unbookmark(app);
		} finally {
			portalAppsLocker.writeLock().unlock();
			bookmarkAppsLocker.writeLock().unlock();
		}
	}

	public PortalApps getPortalApps() {
		try {
			portalAppsLocker.readLock().lock();
			return portalApps;
		} finally {
			portalAppsLocker.readLock().unlock();
		}
	}

	public PortalApps getNew(CacheStrategy strategy, String region)
			throws NetworkException, IOException, ApiException, HttpException {
		try {
			portalAppsLocker.writeLock().lock();
			return getNewImpl(strategy, region);
		} finally {
			portalAppsLocker.writeLock().unlock();
		}
	}

	public int getMore(String region) throws NetworkException, IOException,
			ApiException, HttpException {
		try {
			portalAppsLocker.writeLock().lock();
			return getMoreImpl(region);
		} finally {
			portalAppsLocker.writeLock().unlock();
		}
	}

	public BookmarkApps grabBookMarks() {
		try {
			bookmarkAppsLocker.writeLock().lock();
			return grabBookMarksImpl();
		} finally {
			bookmarkAppsLocker.writeLock().unlock();
		}
	}

	/**
	 * Any failure while loading, network or otherwise, replaces bookmarkApps with a new empty
	 * BookmarkApps, which is not added to the index.
	 */
	private BookmarkApps grabBookMarksImpl() {
		try {
			return bookmarks();
		} catch (Exception e) {
			bookmarkApps = new BookmarkApps();
			return bookmarkApps;
		}
	}

	private PortalApps transfrom(PortalApps v) {
		if (v == null || v.getItems() == null) {
			return null;
		}
		return transfrom(v.getItems(), v.getNext());
	}

	/**
	 * Builds a new PortalApps from a page, swapping each incoming app for the indexed one when its
	 * id is already known, so lists share one object per id. For example, if id a is indexed and
	 * marked, the page's a is replaced by that marked instance. An unseen id b is indexed and
	 * appended as received.
	 */
	private PortalApps transfrom(List<AppInfo> list, String next) {
		PortalApps v = new PortalApps();
		for (AppInfo app : list) {
			AppInfo c = appInfos.findById(app.getId());
			if (c == null) {
				appInfos.add(app);
			} else {
				app.setMarked(c.isMarked());
				app = c;
			}
			v.append(app, next);
		}
		return v;
	}

	/**
	 * The remote search runs without any lock; only merging the results into the index happens
	 * under both write locks. Returns null when the API gives null.
	 */
	public List<AppInfo> searchApp(String appName, String region)
			throws HttpException, ApiException, UnsupportedEncodingException {
		List<AppInfo> result = zhiyueApi.searchApp(appName, region);
		if (result != null) {
			try {
				portalAppsLocker.writeLock().lock();
				bookmarkAppsLocker.writeLock().lock();
				grabBookMarksImpl();
				PortalApps v = transfrom(result, null);
				if (v != null) {
					return v.getItems();
				}
			} finally {
				portalAppsLocker.writeLock().unlock();
				bookmarkAppsLocker.writeLock().unlock();
			}
		}
		return null;
	}

	private PortalApps getNewImpl(CacheStrategy strategy, String region)
			throws NetworkException, IOException, ApiException, HttpException {
		// A null cursor asks for the first page.
		PortalApps result = zhiyueApi.loadPortalApps(strategy, null, region);
		if (result != null) {
			grabBookMarksImpl();
			PortalApps v = transfrom(result);
			if (v == null) {
				return portalApps;
			}
			// An existing list is reset in place rather than replaced, so references already
			// handed out by getPortalApps see the new content.
			if (portalApps != null) {
				portalApps.reset(v);
			} else {
				portalApps = v;
			}
		}
		return portalApps;
	}

	private int getMoreImpl(String region) throws NetworkException,
			IOException, ApiException, HttpException {
		String next = null;
		if (portalApps != null) {
			next = portalApps.getNext();
		}

		// A cursor of -1 means no further pages, so 0 is returned without a request. A null
		// cursor, when no list is loaded yet, fetches the first page.
		if ("-1".equals(next)) {
			return 0;
		}

		PortalApps result = zhiyueApi.loadPortalApps(CacheStrategy.REMOTE_ONLY,
				next, region);
		// Stays -1 when the API or the page has no items. Otherwise it becomes the size of the
		// appended page, e.g. 15 new apps gives 15.
		int count = -1;
		if (result != null) {
			grabBookMarksImpl();
			PortalApps v = transfrom(result);
			if (v == null) {
				return count;
			}
			if (portalApps != null) {
				portalApps.append(v);
			} else {
				portalApps = v;
			}
			count = v.items().size();
		}
		return count;
	}

	public PortalAll getPortalAll() {
		try {
			portalAllLocker.readLock().lock();
			return portalAll;
		} finally {
			portalAllLocker.readLock().unlock();
		}
	}

	public PortalAll queryPortalAll(CacheStrategy strategy)
			throws NetworkException, IOException, ApiException, HttpException {
		try {
			portalAllLocker.writeLock().lock();
			// Whatever the API returns, null included, replaces the cached value; an exception
			// leaves the previous value.
			portalAll = zhiyueApi.loadPortalAll(strategy);
			return portalAll;
		} finally {
			portalAllLocker.writeLock().unlock();
		}
	}
}

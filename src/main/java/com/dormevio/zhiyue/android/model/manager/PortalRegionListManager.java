/*
 * Caches the portal's region list, the currently selected region and the last startup response,
 * loading them through ZhiyueApi. The list is paged: loadNew fills the first page once, and
 * loadMore appends further pages using a cursor. search queries the server only when a list is
 * already loaded. rwLocker guards the list object, while region and appStartup are read and
 * written without it.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.core.exception.RequestException;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.model.meta.region.PortalStartup;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class PortalRegionListManager {
	/**
	 * Starts as an empty list, not null, so getItems has something to return before any load.
	 * portalStartup may swap in a different object.
	 */
	PortalRegions data;
	PortalRegion region;

	final UserManager userManager;

	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	ZhiyueApi zhiyueApi;

	PortalStartup appStartup;

	public PortalRegionListManager(UserManager userManager, ZhiyueApi api) {
		this.userManager = userManager;
		this.zhiyueApi = api;
		this.region = null;
		this.data = new PortalRegions();
		data.setItems(new ArrayList<PortalRegion>(0));
	}

	/**
	 * Empties the list and blanks its cursor and total while keeping the same object.
	 */
	public void clear() {
		rwLocker.writeLock().lock();
		if (this.data != null) {
			this.data.setItems(new ArrayList<PortalRegion>(0));
			this.data.setNext("");
			this.data.setTotal("");
		}
		rwLocker.writeLock().unlock();
	}

	/**
	 * Returns the cached list when it has any entries. Otherwise it fetches from cursor 0 and
	 * copies total, cursor and items into the existing object, but only if the result is
	 * non-empty. The fetched result is returned either way.
	 */
	public PortalRegions loadNew(String app, String type, String filter,
			String region) throws HttpException, ApiException {
		PortalRegions temp = getItems();
		if (temp != null && temp.size() > 0) {
			return temp;
		}
		temp = zhiyueApi.loadRegions(app, type, filter, "0", region);
		try {
			rwLocker.writeLock().lock();
			if (temp != null && temp.size() > 0) {
				data.setTotal(temp.getTotal());
				data.setNext(temp.getNext());
				data.setItems(temp.getItems());
			}
		} catch (Throwable e) {
		}
		rwLocker.writeLock().unlock();
		return temp;
	}

	/**
	 * The default answer is an empty list with total and cursor set to -1. It is returned when app
	 * is empty or no regions are loaded yet.
	 */
	public PortalRegions search(String app, String type, String filter,
			String keywords, String region) throws HttpException, ApiException {
		PortalRegions temp = new PortalRegions();
		temp.setItems(new ArrayList<PortalRegion>());
		temp.setTotal("-1");
		temp.setNext("-1");
		PortalRegions items = getItems();

		if (!StringUtils.isEmpty(app)
				&& items != null && items.getItems() != null && items
						.getItems().size() != 0) {
			temp = zhiyueApi.searchRegions(app, type, filter, keywords, "0",
					region);
		}

		return temp;
	}

	public PortalRegions getItems() {
		try {
			rwLocker.readLock().lock();
			return data;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * With no list or no cursor holder, falls back to loadNew without the filter. It then reports
	 * the size of the list reference taken before that call. A cursor of 0 or below ends paging
	 * with 0. Otherwise the next page is fetched outside the lock and appended, updating the
	 * cursor but not the total. Returns the page size, or 0 for a null page.
	 */
	public int loadMore(String app, String type, String filter,
			PortalRegions temp, String region) throws HttpException,
			ApiException {
		PortalRegions items = getItems();
		if (items == null || temp == null) {
			loadNew(app, type, "", region);
			return items != null ? items.size() : 0;
		}

		if (temp.getLongNext() <= 0) {
			return 0;
		}

		PortalRegions result = zhiyueApi.loadRegions(app, type, filter,
				temp.getNext(), region);
		try {
			rwLocker.writeLock().lock();
			items = getItems();
			if (result != null
					&& (result.size() > 0 || StringUtils.isNotEmpty(result
							.getNext()))) {
				if (items.getItems() != null) {
					items.getItems().addAll(result.getItems());
				} else {
					items.setItems(result.getItems());
				}
				items.setNext(result.getNext());
			}

			return result != null ? result.size() : 0;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * The region is adopted locally and copied onto the current user only when it carries a
	 * non-empty app id. The server's answer is returned as is.
	 */
	public PortalRegion portalSetRegion(String regionId) throws HttpException,
			ApiException, NetworkException, RequestException, IOException {
		PortalRegion region = zhiyueApi.portalSetRegion(regionId);
		if (region != null && StringUtils.isNotEmpty(region.getAppId())) {
			this.region = region;
			User u = userManager.getUser();
			if (u != null) {
				u.setRegion(region);
			}
		}
		return region;
	}

	/**
	 * Caches the response and takes its region when present. It also replaces the list object
	 * wholesale under the write lock.
	 */
	public PortalStartup portalStartup(String filter) throws ApiException,
			HttpException {
		PortalStartup data = zhiyueApi.portalStartup(filter);
		if (data != null) {
			appStartup = data;

			if (appStartup.getRegion() != null) {
				region = appStartup.getRegion();
			}

			if (data.getRegions() != null) {
				rwLocker.writeLock().lock();
				this.data = data.getRegions();
				rwLocker.writeLock().unlock();
			}
		}
		return data;
	}

	/**
	 * Returns the cached region, or asks the API while it is unset. Any exception yields null and
	 * leaves the field unchanged.
	 */
	public PortalRegion getSelectedRegionLocal() {
		if (this.region != null) {
			return this.region;
		}
		try {
			this.region = zhiyueApi.getSelectedRegion();
			return this.region;
		} catch (Exception e) {
			return null;
		}
	}
}

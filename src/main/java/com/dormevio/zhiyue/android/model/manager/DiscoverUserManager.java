/*
 * Pages through a discover user list for one id and holds the merged result under a read-write
 * lock. The id decides which API call is made and whether a location is sent. A location read on a
 * head query is kept in loc and reused for the following pages, so those pages stay tied to the
 * same place.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.utils.LocationDetector;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class DiscoverUserManager {
	final ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	final String id;
	String userType;
	DiscoverUsers users;
	final ZhiyueApi api;
	final boolean concat;
	final LocationDetector locDetecter;
	String loc;

	public DiscoverUserManager(ZhiyueApi api, String id, boolean concat, LocationDetector locDetecter) {
		this.api = api;
		this.id = id;
		this.concat = concat;
		this.locDetecter = locDetecter;
	}

	public DiscoverUserManager(ZhiyueApi api, String id, boolean concat, LocationDetector locDetecter, String userType) {
		this(api,id,concat,locDetecter);
		this.userType = userType;
	}

	public boolean noMore() {
		try {
			this.rwLocker.readLock().lock();
			if (users != null && StringUtils.equals(users.getNext(), "-1")) {
				return true;
			}
			return false;
		} finally {
			this.rwLocker.readLock().unlock();
		}

	}

	public DiscoverUsers getUsers() {
		try {
			this.rwLocker.readLock().lock();
			return users;
		} finally {
			this.rwLocker.readLock().unlock();
		}
	}

	/**
	 * fromHead ignores the stored cursor, asks for the first page and returns that page's item
	 * count. With concat on and users already held, the first page is appended to the held list
	 * unless clear has emptied it first.
	 */
	public int queryMore(boolean fromHead) throws ApiException, HttpException {
		try {
			rwLocker.writeLock().lock();
			String next = fromHead ? null : getNext();
			if (StringUtils.equals(next, "-1") && !fromHead) {
				return 0;
			} else {
				String location = null;
				// Only ids "2" and "-9999" send a location; for other ids location stays null. For
				// these two ids, a later page requested before any head query uses a null loc.
				if (StringUtils.equals(id, "2") || StringUtils.equals(id, "-9999")) {
					if (fromHead) {
						loc = locDetecter.getLocation(false);
						location = loc;
					} else {
						location = loc;
					}
				}
				DiscoverUsers discoverUsers = null;
				if (StringUtils.equals(id, "-9999")) {
					discoverUsers = api.getDiscoverUsersByLocation(id, next, location);
				} else if (StringUtils.equals(id, "10001") || StringUtils.equals(id, "10002")) {
					discoverUsers = api.getDiscoverUsers("", next, "", userType);
				} else {
          discoverUsers = api.getDiscoverUsers(id, next, location, "");
        }
				if (discoverUsers == null) {
					return 0;
				} else {
					List<DiscoverUser> items = discoverUsers.getItems();
					if (items == null) {
						if (this.users == null) {
							this.users = discoverUsers;
						} else {
							this.users.setNext(discoverUsers.getNext());
						}
						return 0;
					} else {
						meger(discoverUsers);
						return items.size();
					}
				}
			}
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	private void meger(DiscoverUsers users) {
		if (concat && this.users != null) {
			this.users.setNext(users.getNext());
			List<DiscoverUser> items = this.users.getItems();
			if (items == null) {
				items = new ArrayList<DiscoverUser>(users.getItems().size());
				this.users.setItems(items);
			}
			items.addAll(users.getItems());
		} else {
			this.users = users;
		}
	}

	private String getNext() {
		return users != null ? users.getNext() : null;
	}

	/**
	 * Drops the held list, so the next queryMore starts a new list and noMore reports false.
	 */
	public void clear() {
		this.users = null;
	}

}

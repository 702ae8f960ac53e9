/*
 * Pages through the discover group list for one id and keeps the latest response under a
 * read-write lock. queryMore fetches 20 items at a time from the stored cursor and either appends
 * them to the held list (concat) or replaces it. A cursor of "-1" marks the end, which noMore
 * reports.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class DiscoverGroupManager {
	final ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	final String id;
	GroupMetas groupMetas;
	final ZhiyueApi api;
	final boolean concat;

	public DiscoverGroupManager(ZhiyueApi api, String id, boolean concat) {
		this.api = api;
		this.id = id;
		this.concat = concat;
	}

	public boolean noMore() {
		try {
			this.rwLocker.readLock().lock();
			if (groupMetas != null && StringUtils.equals(groupMetas.getNext(), "-1")) {
				return true;
			}
			return false;
		} finally {
			this.rwLocker.readLock().unlock();
		}

	}

	public GroupMetas getGroups() {
		try {
			this.rwLocker.readLock().lock();
			return groupMetas;
		} finally {
			this.rwLocker.readLock().unlock();
		}
	}

	/**
	 * Requires a loaded list, because groupMetas stays null until queryMore stores a response.
	 */
	public void updateVisible(String tag, int i, int j, int top) {
		try {
			rwLocker.writeLock().lock();
			groupMetas.updateVisible(tag, i, j, top);
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * Returns the number of items in the fetched page. It returns 0 at the end, on a null
	 * response, or for a page without items. A page with null items still moves the cursor
	 * forward.
	 */
	public int queryMore() throws ApiException, HttpException {
		try {
			rwLocker.writeLock().lock();
			String next = getNext();
			if (StringUtils.equals(next, "-1")) {
				return 0;
			}
			GroupMetas groups = api.getDiscoverGroups(id, next, "20");
			if (groups == null) {
				return 0;
			} else {
				List<GroupMeta> items = groups.getItems();
				if (items == null) {
					if (this.groupMetas == null) {
						this.groupMetas = groups;
					} else {
						this.groupMetas.setNext(groups.getNext());
					}
					return 0;
				} else {
					meger(groups);
					return items.size();
				}
			}
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * Without concat, or before anything is held, the new page replaces the held one along with
	 * its cursor.
	 */
	private void meger(GroupMetas groups) {
		if (concat && this.groupMetas != null) {
			this.groupMetas.setNext(groups.getNext());
			List<GroupMeta> items = this.groupMetas.getItems();
			if (items == null) {
				items = new ArrayList<GroupMeta>(groups.getItems().size());
				this.groupMetas.setItems(items);
			}
			items.addAll(groups.getItems());
		} else {
			this.groupMetas = groups;
		}
	}

	private String getNext() {
		return groupMetas != null ? groupMetas.getNext() : null;
	}

}

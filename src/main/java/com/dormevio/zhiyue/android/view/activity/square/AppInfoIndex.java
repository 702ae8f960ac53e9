/*
 * Keeps an in-memory lookup of apps by id, plus a set of search strings for a search filter. Each
 * indexed app adds two keys, "id(name)" and its bare name. getAppInfo maps a typed key back to an
 * app in one of two ways. A key of the "digits(" form is resolved by its id prefix. Any other key
 * is resolved by a case-insensitive name match. In both cases it falls back to an exact lookup of
 * the whole key as an id.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.model.meta.app.BookmarkApps;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class AppInfoIndex {

	HashMap<String, AppInfo> appsById;

	HashSet<String> searchKeys;

	public AppInfoIndex() {
		appsById = new HashMap<String, AppInfo>();
		searchKeys = new HashSet<String>(100);
	}

	public AppInfo findById(String id) {
		return appsById.get(id);
	}

	/**
	 * Returns the app that was stored under the same id before, or null; a duplicate id replaces
	 * the earlier entry.
	 */
	public AppInfo add(AppInfo appInfo) {
		return index(appInfo);
	}

	public void addBookmarks(BookmarkApps bookmarks) {
		if (bookmarks != null) {
			List<AppInfo> items = bookmarks.getItems();
			if (items != null) {
				// Bookmarked items are flagged as marked before indexing, and each one replaces
				// any entry with the same id.
				for (AppInfo item : items) {
					item.setMarked(true);
					index(item);
				}
			}
		}
	}

	/**
	 * The order of the returned keys follows HashSet iteration and is unspecified.
	 */
	public String[] getSearchFilter() {
		String[] filter = new String[searchKeys.size()];
		int idx = 0;
		Iterator<String> i = searchKeys.iterator();
		while (i.hasNext()) {
			filter[idx] = i.next();
			idx++;
		}
		return filter;
	}

	private AppInfo index(AppInfo appInfo) {
		searchKeys.add(appInfo.getId() + "(" + appInfo.getName() + ")");
		searchKeys.add(appInfo.getName());
		return appsById.put(appInfo.getId(), appInfo);
	}

	public AppInfo getAppInfo(String appKey) {

		if (StringUtils.isBlank(appKey)) {
			return null;
		}

		// Example: "123(Foo)" yields id "123"; if no app has that id, the code falls through to
		// the final lookup. "Foo" yields null, so the names are scanned instead.
		String id = parseIdPrefix(appKey);
		if (id != null) {
			AppInfo appInfo = appsById.get(id);
			if (appInfo != null) {
				return appInfo;
			}
		} else {
			for (AppInfo appInfo : appsById.values()) {
				if (appInfo.getName().equalsIgnoreCase(appKey)) {
					return appInfo;
				}
			}
		}

		// Reached when no match was found; the whole key is tried as an id, so a bare "123" still
		// finds its app.
		return appsById.get(appKey);

	}

	// Returns the leading digits of a key like "123(name)", otherwise null
	private static String parseIdPrefix(String appKey) {
		int idx = 0;
		for (; idx < appKey.length(); idx++) {
			char c = appKey.charAt(idx);
			if (c < '0' || c > '9') {
				break;
			}
		}

		if (idx > 0 && idx < appKey.length()) {
			char c = appKey.charAt(idx);
			if (c == '(' && appKey.indexOf(')') != -1) {
				return appKey.substring(0, idx);
			}
		}

		return null;
	}

}

/*
 * Caches one clip item manager for each combination of clip id, tag id, sort and filter in a
 * concurrent map. grab returns the cached manager or creates one, choosing ClipItemNewManager or
 * the legacy ClipItemManager from the clip's template as known to AppClipManager. get only looks
 * up, and the remove overloads drop one exact key or every key of a clip. grab is synchronized so
 * two threads cannot each create a manager for the same key.
 */
package com.dormevio.zhiyue.android.model.manager;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClipItemManagers {

	final ArticleManager articleManager;

	final UserManager userManager;

	final AppCountsManager appCountsManager;

	final CardMetaBuilder cardMetaBuilder;

	final AppClipManager appClipManager;

	final ZhiyueApi api;

	/**
	 * Map key compared on all four strings, where null equals only null; hashCode combines the
	 * same fields so equal keys hash alike.
	 */
	private static class Key {
		public final String clipId, tagId;

		public final String sort;

		public final String filter;

		private Key(String clipId, String tagId, String sort, String filter) {
			this.clipId = clipId;
			this.tagId = tagId;
			this.sort = sort;
			this.filter = filter;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;
			Key key = (Key) o;
			if (clipId != null ? !clipId.equals(key.clipId) : key.clipId != null)
				return false;
			if (tagId != null ? !tagId.equals(key.tagId) : key.tagId != null)
				return false;
			if (sort != null ? !sort.equals(key.sort) : key.sort != null)
				return false;
			return !(filter != null ? !filter.equals(key.filter)
					: key.filter != null);
		}

		@Override
		public int hashCode() {
			int result = clipId != null ? clipId.hashCode() : 0;
			result = 31 * result + (tagId != null ? tagId.hashCode() : 0);
			result = 31 * result + (sort != null ? sort.hashCode() : 0);
			result = 31 * result + (filter != null ? filter.hashCode() : 0);
			return result;
		}
	}

	ConcurrentHashMap<Key, ClipItemManagerHandle> data;

	public ClipItemManagers(int initialCap, ArticleManager articleManager,
			UserManager userManager, AppCountsManager appCountsManager,
			AppClipManager appClipManager, CardMetaBuilder cardMetaBuilder,
			ZhiyueApi api) {
		this.articleManager = articleManager;
		this.userManager = userManager;
		this.appCountsManager = appCountsManager;
		this.cardMetaBuilder = cardMetaBuilder;
		this.appClipManager = appClipManager;
		this.api = api;
		data = new ConcurrentHashMap<Key, ClipItemManagerHandle>(initialCap);
	}

	/**
	 * Removes every entry of the clip. With ignoreEmptyTagId set, entries whose tag id is
	 * non-empty are kept, and ignoreEmptyFilter does the same for filters. Example: keys (c, "",
	 * s, "") and (c, "t", s, "") with ignoreEmptyTagId true lose only the first.
	 */
	public void remove(String clipId, boolean ignoreEmptyTagId,
			boolean ignoreEmptyFilter) {
		if (data != null && data.size() > 0) {
			Iterator<Map.Entry<Key, ClipItemManagerHandle>> iter = data.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Key key = iter.next().getKey();

				if (key != null && StringUtils.equals(key.clipId, clipId)) {

					if (ignoreEmptyTagId && !StringUtils.isEmpty(key.tagId)) {
						continue;
					}
					if (ignoreEmptyFilter && !StringUtils.isEmpty(key.filter)) {
						continue;
					}

					// Removing through the iterator is allowed on a ConcurrentHashMap view while
					// iterating.
					iter.remove();
				}
			}
		}
	}

	public void remove(String clipId, String tagId, String sort, String filter) {
		data.remove(new Key(clipId, tagId, sort, filter));
	}

	/**
	 * Unlike grab, this never creates a manager and returns null on a miss.
	 */
	public ClipItemManagerHandle get(String clipId, String tagId, String sort,
			String filter) {
		return data.get(new Key(clipId, tagId, sort, filter));
	}

	public synchronized ClipItemManagerHandle grab(String clipId,
			String tagId, String sort, String filter) {
		Key key = new Key(clipId, tagId, sort, filter);
		ClipItemManagerHandle manager = data.get(key);
		if (manager == null) {
			// The defaults give the legacy manager in full mode, which is also used when the app
			// clips or this clip are unknown.
			boolean legacy = true;
			boolean full = true;
			if (appClipManager != null && appClipManager.getAppClips() != null) {
				ClipMeta clipMeta = appClipManager.getAppClips().getClip(clipId);
				if (clipMeta != null) {
					int type = CardLink.getType(clipMeta.getTemplate(), ZhiyueApplication.getInstance().getFlagLevel());
					// Template types 7, 8 and 9 from CardLink.getType switch to ClipItemNewManager
					// with full off.
					if (type == 7 || type == 8 || type == 9) {
						legacy = false;
						full = false;
					}
					if (TextUtils.isEmpty(String.valueOf(clipMeta.getType())) && clipMeta.getType() >= 37) {
						legacy = false;
						full = false;
					}
				}
			}
			if (legacy) {
				manager = new ClipItemManager(api, articleManager, userManager,
						appCountsManager, cardMetaBuilder, clipId, full);
			} else {
				manager = new ClipItemNewManager(api, articleManager,
						userManager, appCountsManager, cardMetaBuilder, clipId,
						full);
			}
			data.put(key, manager);
		}
		return manager;
	}
}

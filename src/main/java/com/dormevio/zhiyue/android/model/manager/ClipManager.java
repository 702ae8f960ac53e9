package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one Clip per clip id and tag, so a clip's meta and paging cursor live on while the app
 * runs. getClip makes an empty clip (no meta, no cursor) the first time it is asked for.
 */
public class ClipManager {
	final ArticleManager articleManager;
	final UserManager userManager;
	final AppCountsManager appCountsManager;
	final AppClipManager appClipManager;
	final ArticleAbstractTransform articleAbstractTransform;
	final HtmlParserImpl htmlParserImpl;
	final int maxArticleImageWidth;
	final ZhiyueApi api;
	final Map<String, Clip> clips = new ConcurrentHashMap<String, Clip>();

	public ClipManager(ArticleManager articleManager, UserManager userManager, AppCountsManager appCountsManager,
			AppClipManager appClipManager, ArticleAbstractTransform articleAbstractTransform,
			HtmlParserImpl htmlParserImpl, int maxArticleImageWidth, ZhiyueApi api) {
		this.articleManager = articleManager;
		this.userManager = userManager;
		this.appCountsManager = appCountsManager;
		this.appClipManager = appClipManager;
		this.articleAbstractTransform = articleAbstractTransform;
		this.htmlParserImpl = htmlParserImpl;
		this.maxArticleImageWidth = maxArticleImageWidth;
		this.api = api;
	}

	private static String key(String clipId, String tag) {
		return (clipId == null ? "" : clipId) + "#" + (tag == null ? "" : tag);
	}

	public synchronized Clip getClip(String clipId, String tag) {
		String k = key(clipId, tag);
		Clip clip = clips.get(k);
		if (clip == null) {
			clip = new Clip(null, null);
			clips.put(k, clip);
		}
		return clip;
	}

	/**
	 * Forgets the clip kept for this id, tag, sort and filter (null for none).
	 */
	public void invalidData(String clipId, String tag, String sort, String filter) {
		clips.remove(key(clipId, tag));
	}

	/**
	 * Forgets every clip kept for the id; with keepTagged, those kept under a tag stay. The third
	 * flag keeps filtered data, which this manager does not hold apart.
	 */
	public void invalidData(String clipId, boolean keepTagged, boolean keepFiltered) {
		String prefix = (clipId == null ? "" : clipId) + "#";
		Iterator<String> keys = clips.keySet().iterator();
		while (keys.hasNext()) {
			String k = keys.next();
			if (!k.startsWith(prefix))
				continue;
			if (keepTagged && k.length() > prefix.length())
				continue;
			keys.remove();
		}
	}

}

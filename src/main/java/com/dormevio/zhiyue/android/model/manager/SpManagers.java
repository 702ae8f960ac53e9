package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;

/**
 * The service-provider managers of one user: the items per category, the category tree and the
 * liked items. clear drops all of it, as when another user signs in.
 */
public class SpManagers {
	final AppClipManager appClipManager;
	final ZhiyueApi api;
	SpItemManagers itemManagers;
	SpCatsManager catsManager;
	SpLikedManager likedManager;

	public SpManagers(AppClipManager appClipManager, ZhiyueApi api) {
		this.appClipManager = appClipManager;
		this.api = api;
		create();
	}

	private void create() {
		itemManagers = new SpItemManagers(api);
		catsManager = new SpCatsManager(api, itemManagers, appClipManager);
		likedManager = new SpLikedManager(api, itemManagers);
	}

	/** The category tree. */
	public synchronized SpCatsManager getCatsManager() {
		return catsManager;
	}

	/** The items (and their liked states) per category. */
	public synchronized SpItemManagers getItemManagers() {
		return itemManagers;
	}

	/** The signed-in user's liked providers. */
	public synchronized SpLikedManager getLikedManager() {
		return likedManager;
	}

	public synchronized void clear() {
		likedManager.clear();
		create();
	}
}

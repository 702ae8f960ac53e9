package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;

/**
 * The user's extra data held apart from the main managers: the member cards.
 */
public class MyExtensionDataManager {
	final ZhiyueApi api;
	MyMemberCardManager myMemberCardManager;

	public MyExtensionDataManager(ZhiyueApi api) {
		this.api = api;
	}

	public synchronized MyMemberCardManager getMyMemberCardManager() {
		if (myMemberCardManager == null)
			myMemberCardManager = new MyMemberCardManager(api);
		return myMemberCardManager;
	}
}

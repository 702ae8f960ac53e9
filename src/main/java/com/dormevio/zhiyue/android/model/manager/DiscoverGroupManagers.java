package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;

import java.util.HashMap;
import java.util.Map;

/**
 * One DiscoverGroupManager per discover type id, made on first use and kept.
 */
public class DiscoverGroupManagers {
	final ZhiyueApi api;
	final Map<String, DiscoverGroupManager> managers = new HashMap<String, DiscoverGroupManager>();

	public DiscoverGroupManagers(ZhiyueApi api) {
		this.api = api;
	}

	/**
	 * The manager of the type; a NEXT type appends each page, a SWAP type replaces it.
	 */
	public synchronized DiscoverGroupManager grab(String id, DiscoverType.ShowType showType) {
		DiscoverGroupManager manager = managers.get(id);
		if (manager == null) {
			manager = new DiscoverGroupManager(api, id, showType != DiscoverType.ShowType.SWAP);
			managers.put(id, manager);
		}
		return manager;
	}

	public synchronized void clear() {
		managers.clear();
	}
}

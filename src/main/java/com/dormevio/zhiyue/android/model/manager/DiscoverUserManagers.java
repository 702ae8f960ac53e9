package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.utils.LocationDetector;

import java.util.HashMap;
import java.util.Map;

/**
 * One DiscoverUserManager per discover type id, made on first use and kept.
 */
public class DiscoverUserManagers {
	final LocationDetector locationDetector;
	final ZhiyueApi api;
	final Map<String, DiscoverUserManager> managers = new HashMap<String, DiscoverUserManager>();

	public DiscoverUserManagers(LocationDetector locationDetector, ZhiyueApi api) {
		this.locationDetector = locationDetector;
		this.api = api;
	}

	/**
	 * The manager of the type; a NEXT type appends each page, a SWAP type replaces it.
	 */
	public synchronized DiscoverUserManager grab(String id, DiscoverType.ShowType showType) {
		DiscoverUserManager manager = managers.get(id);
		if (manager == null) {
			manager = new DiscoverUserManager(api, id, showType != DiscoverType.ShowType.SWAP, locationDetector);
			managers.put(id, manager);
		}
		return manager;
	}

	public synchronized void clear() {
		managers.clear();
	}
}

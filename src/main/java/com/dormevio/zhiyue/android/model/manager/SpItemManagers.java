/*
 * Keeps one SpItemsManager per category id, created on demand, plus a persisted list of expired
 * category ids. The category diff adds to that list and new managers read it. A manager that
 * reports an update saves the expired list and is dropped, so the next grab builds a fresh one.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpItemManagers {

	ConcurrentHashMap<String, SpItemsManager> data;
	final ZhiyueApi api;
	List<String> expiredCatList;
	Map<String, String> statusAllMap;

	public SpItemManagers(ZhiyueApi zhiyueApi) {
		this.api = zhiyueApi;
		data = new ConcurrentHashMap<>();
		expiredCatList = zhiyueApi.loadExpiredCatList();
		statusAllMap = new HashMap<>();
	}

	public void remove(String catId) {
		this.data.remove(catId);
	}

	/**
	 * Adds each id once and writes the whole list back through the API after every new addition.
	 */
	public void expireCat(String catId) {
		if (expiredCatList == null)
			expiredCatList = new ArrayList<>();
		if (expiredCatList.contains(catId))
			return;
		expiredCatList.add(catId);
		api.saveExpiredCatList(expiredCatList);
	}

	public SpItemsManager get(String catId) {
		return data.get(catId);
	}

	public Map<String, String> getStatusAllMap() {
		return statusAllMap;
	}

	/**
	 * Synchronized so two callers cannot build separate managers for one id; each new manager gets
	 * the shared statusAllMap and learns whether its category is expired.
	 */
	public synchronized SpItemsManager grab(String catId) {
		SpItemsManager ret = data.get(catId);
		if (ret == null) {
			ret = new SpItemsManager(api, catId, expiredCatList.contains(catId), statusAllMap, new Listener() {

				@Override
				public void onUpdate(SpItemsManager manager) {
					api.saveExpiredCatList(expiredCatList);
					remove(manager.getCatId());
				}
			});
			data.put(catId, ret);
		}
		return ret;
	}
}

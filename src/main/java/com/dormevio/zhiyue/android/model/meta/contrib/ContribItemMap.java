/*
 * Keeps community items by id. Adding an id that already exists merges the new item into the
 * stored one, and the stored instance is returned.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

import java.util.HashMap;

public class ContribItemMap {
	HashMap<String, ContribItem> data = new HashMap<String, ContribItem>();

	public ContribItem get(String id) {
		return data.get(id);
	}

	public ContribItem delete(String id) {
		return data.remove(id);
	}

	public ContribItem add(ContribItem e) {
		ContribItem old = data.get(e.getId());
		if (old != null) {

			old.merge(e);
			return old;
		} else {
			data.put(e.getId(), e);
			return e;
		}
	}
}

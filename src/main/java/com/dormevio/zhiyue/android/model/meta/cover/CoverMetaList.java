/*
 * A list of covers looked up by id with a linear scan. addNew merges into an existing entry with
 * the same id or appends a new one, and putOld appends only ids not present yet.
 */
package com.dormevio.zhiyue.android.model.meta.cover;

import java.util.ArrayList;
import java.util.List;

public class CoverMetaList extends ArrayList<CoverMeta> {

	public CoverMetaList(int size) {
		super(size);
	}

	public boolean contain(String id) {
		return get(id) != null;
	}

	/**
	 * Returns the first cover whose id equals cid, or null; each lookup may walk the whole list.
	 */
	public CoverMeta get(String cid) {
		for (CoverMeta m : this) {
			if (m.getId().equals(cid))
				return m;
		}
		return null;
	}

	/**
	 * @param m
	 *            this是否包含m.cid
	 */
	public void addNew(CoverMeta m) {
		CoverMeta old = get(m.getId());
		if (old != null) {
			old.meger(m);
		} else {
			add(m);
		}
	}
	
	/**
	 * Entries already present by id are left unchanged, unlike addNew, which merges them.
	 */
	public void putOld(List<CoverMeta> list){
		for(CoverMeta m : list){
			if (get(m.getId()) == null) {
				add(m);
			}
		}
	}

}

/*
 * Holds drafts in memory, one list per DraftType, along with a count of drafts whose upload stat
 * is 3. The map is guarded by lock and the count by countLock; clear takes lock first, then
 * countLock. The lists are handed out directly and callers change them in place. entrySet returns
 * the live view, so the lock covers only fetching it.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 所有草稿数据 (内存数据)
 */
public class DraftStore {
	private Map<DraftType, List<Draft>> draftsByType;
	private int uploadingCount;
	private Object lock = new Object();
	private Object countLock = new Object();

	public DraftStore() {
		super();
		this.draftsByType = new HashMap<DraftType, List<Draft>>();
	}

	/**
	 * Adds to the current count instead of resetting it, so the total is correct only when
	 * counting starts from zero, as in a new store or after clear in resetAll.
	 */
	public void recountUploading() {
		for (Map.Entry<DraftType, List<Draft>> entry : this.draftsByType
				.entrySet()) {
			List<Draft> drafts = entry.getValue();
			for (Draft draft : drafts) {
				if (draft != null && draft.getUploadStat() == 3) {
					synchronized (countLock) {
						uploadingCount++;
					}
				}
			}
		}
	}

	/**
	 * 这个方法复写所有的草稿数据
	 */
	public void resetAll(List<Draft> allDrafts) {
		clear();
		// Buckets are indexed by enum ordinal, and every type gets a list, even an empty one, so
		// getDrafts returns a list for each type afterward.
		List[] draftsByType = new List[DraftType.values().length];
		for (int i = 0; i < draftsByType.length; i++) {
			draftsByType[i] = new ArrayList<Draft>();
		}
		for (Draft d : allDrafts) {
			draftsByType[d.type().ordinal()].add(d);
		}
		for (int i = 0; i < draftsByType.length; i++) {
			DraftType type = DraftType.values()[i];
			putDrafts(type, draftsByType[i]);
		}
		recountUploading();
	}

	/**
	 * 这个方法复写某一类型的草稿数据
	 */
	public void putDrafts(DraftType type, List<Draft> drafts) {
		synchronized (lock) {
			this.draftsByType.put(type, drafts);
		}
	}

	public Set<Map.Entry<DraftType, List<Draft>>> entrySet() {
		Set<Map.Entry<DraftType, List<Draft>>> data;
		synchronized (lock) {
			data = this.draftsByType.entrySet();
		}
		return data;
	}

	/**
	 * 获取某种草稿的数据
	 */
	public List<Draft> getDrafts(DraftType type) {
		synchronized (lock) {
			return this.draftsByType.get(type);
		}
	}

	/**
	 * 清除数据
	 */
	public void clear() {
		synchronized (lock) {
			this.draftsByType.clear();
			synchronized (countLock) {
				this.uploadingCount = 0;
			}
		}
	}

	public int getUploadingCount() {
		int data;
		synchronized (countLock) {
			data = this.uploadingCount;
		}
		return data;
	}

	public void decrementUploading() {
		synchronized (countLock) {
			this.uploadingCount--;
		}
	}

	public void incrementUploading() {
		synchronized (countLock) {
			this.uploadingCount++;
		}
	}
}

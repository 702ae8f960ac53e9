/*
 * Keeps every draft in a DraftStore and writes the drafts back through ZhiyueModel. The
 * constructor loads the saved list for each DraftType, then counts the drafts already at upload
 * stat 3, which the store treats as uploading. Upload-stat changes and full replacements are
 * flushed at once. addOrUpdateDraft changes only memory until the next flush.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DraftManager {
	private DraftStore draftStore;
	private ZhiyueModel zhiyueModel;
	private DraftTimeComparator comparator;

	public DraftManager(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
		this.comparator = new DraftTimeComparator(0);
		this.draftStore = new DraftStore();
		loadDrafts();
		draftStore.recountUploading();
	}

	private void loadDrafts() {
		for (DraftType type : DraftType.values()) {
			List<Draft> drafts = zhiyueModel.getDraftHistory(type);
			draftStore.putDrafts(type, drafts);
		}
	}

	public synchronized void flush() {
		for (Map.Entry<DraftType, List<Draft>> entry : draftStore.entrySet()) {
			zhiyueModel.storeDraft(entry.getValue(), entry.getKey());
		}
	}

	public void addOrUpdateDraft(Draft draft) {
		List<Draft> drafts = draftStore.getDrafts(draft.type());
		// Membership and the index below rely on the draft's equals. An equal draft replaces the
		// stored one only when isChanged reports a change. A new draft gets a fixed reason text
		// before it is appended.
		if (!drafts.contains(draft)) { // add
			draft.setReason("新草稿");
			drafts.add(draft);
		} else if (draft.isChanged()) { // update
			int index = drafts.indexOf(draft);
			drafts.set(index, draft);
		}
	}

	public void updateUploadStat(Draft changingDraft, int targetUploadStat) {
		final int oldUploadStat = changingDraft.getUploadStat();
		changingDraft.setUploadStat(targetUploadStat);
		List<Draft> targetDrafts = draftStore.getDrafts(changingDraft.type());
		// Stat 2 removes the draft from its type's list. The uploading count drops only if the
		// draft was at 3 before: 3 to 2 decrements it, while 1 to 2 leaves it unchanged.
		if (targetUploadStat == 2) {
			targetDrafts.remove(changingDraft);
			if (oldUploadStat == 3) {
				draftStore.decrementUploading();
			}
		}
		// A draft is counted once: 1 to 3 increments the count and 3 to 3 leaves it. The set
		// stores the passed instance in place of the equal stored one.
		if (targetUploadStat == 3) {
			changingDraft.setUploadStat(3);
			int index = targetDrafts.indexOf(changingDraft);
			if (index >= 0 && index < targetDrafts.size()) {
				targetDrafts.set(index, changingDraft);
			}
			if (oldUploadStat != 3) {
				draftStore.incrementUploading();
			}
		}
		flush();
	}

	public List<Draft> getAllDrafts() {
		List<Draft> list = new ArrayList<Draft>();
		for (DraftType type : DraftType.values()) {
			list.addAll(draftStore.getDrafts(type));
		}
		// The comparator was built with sort 0, so the newest post time comes first.
		Collections.sort(list, this.comparator);
		return list;
	}

	public void replaceAll(List<Draft> drafts) {
		draftStore.resetAll(drafts);
		flush();
	}

	public int getUploadingCount() {
		return draftStore.getUploadingCount();
	}

}

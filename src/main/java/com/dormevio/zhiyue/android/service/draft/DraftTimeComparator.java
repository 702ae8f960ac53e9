/*
 * Orders drafts by post time when draft lists are sorted; DraftManager uses sort 0.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;

import java.util.Comparator;

public class DraftTimeComparator implements Comparator {
	/**
	 * sort = 0 orders by post time descendingly, otherwise ascendingly
	 */
	int sort;

	@Override
	public int compare(Object o1, Object o2) {
		return compareByPostTime((Draft) o1, (Draft) o2);
	}

	public DraftTimeComparator(int sort) {
		this.sort = sort;
	}

	public int compareByPostTime(Draft draft1, Draft draft2) {
		if (draft1 != null && draft2 != null) {
			// Operands are swapped: with sort 0 it compares draft2 to draft1. For times 100 and
			// 200 it returns a positive value, so the draft at 200 sorts first.
			long time1 = draft2.getPost_time();
			long time2 = draft1.getPost_time();
			if (sort == 0) {
				return Long.compare(time1, time2);
			} else {
				return Long.compare(time2, time1);
			}
		} else {
			// A null on either side compares as equal.
			return 0;
		}
	}
}

package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

/**
 * The sp call home topic, as the server sends it.
 */
public class SpCallHomeTopic implements java.io.Serializable {
	private List<DataEntity> data;
	private Page page;

	public List<DataEntity> getData() {
		return data;
	}

	public Page getPage() {
		return page;
	}

	/**
	 * One topic.
	 */
	public static class DataEntity implements java.io.Serializable {
	}

	/**
	 * The paging of the topic list: the current page and the total count.
	 */
	public static class Page implements java.io.Serializable {
		private int curPage;
		private int totalCount;

		public int getCurPage() {
			return curPage;
		}

		public void setCurPage(int curPage) {
			this.curPage = curPage;
		}

		public int getTotalCount() {
			return totalCount;
		}

		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
		}
	}
}

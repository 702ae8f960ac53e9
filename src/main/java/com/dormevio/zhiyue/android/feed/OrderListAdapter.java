package com.dormevio.zhiyue.android.feed;

import java.util.List;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;

public class OrderListAdapter {
	private List<OrderDetailDataMeta> data;
	private boolean hasMore;

	public void setData(List<OrderDetailDataMeta> data) {
		this.data = data;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}
}

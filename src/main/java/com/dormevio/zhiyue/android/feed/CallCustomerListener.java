package com.dormevio.zhiyue.android.feed;

import java.util.List;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;

public class CallCustomerListener {
	private List<ReviewMeta> data;

	public void setData(List<ReviewMeta> data) {
		this.data = data;
	}
}

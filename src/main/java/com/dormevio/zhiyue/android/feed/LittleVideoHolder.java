package com.dormevio.zhiyue.android.feed;

import java.util.List;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

public class LittleVideoHolder {
	private List<MixFeedItemBvo> data;

	public void setData(List<MixFeedItemBvo> data) {
		this.data = data;
	}
}

package com.dormevio.zhiyue.android.utils.im;

import java.util.List;

public class SendRedPackageMessageExtraMeta {
	private List<Object> wishes;

	public List<Object> getWishes() {
		return wishes;
	}
}

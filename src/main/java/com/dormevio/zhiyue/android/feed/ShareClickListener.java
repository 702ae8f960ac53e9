package com.dormevio.zhiyue.android.feed;

public class ShareClickListener {
	private boolean providerFlag;

	public void setProviderFlag(boolean providerFlag) {
		this.providerFlag = providerFlag;
	}
}

package com.dormevio.zhiyue.android.utils.share;

import java.util.List;

public class ShareChannelHelper {
	private List<ShareChannel> channels;

	public List<ShareChannel> getChannels() {
		return channels;
	}
}

package com.dormevio.zhiyue.android.utils.share;

import java.util.List;

public class ShareChannelManager {
	private List<ShareChannel> channels;
	private List<ShareChannel> shareChannels;

	public List<ShareChannel> getChannels() {
		return channels;
	}

	public List<ShareChannel> getShareChannels() {
		return shareChannels;
	}
}

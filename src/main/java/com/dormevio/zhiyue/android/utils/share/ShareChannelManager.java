package com.dormevio.zhiyue.android.utils.share;

import android.app.Activity;
import android.content.Context;

import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;

import java.util.List;

/**
 * The share channels a share panel shows; see ShareChannelHelper.
 */
public class ShareChannelManager extends ShareChannelHelper {

	public ShareChannelManager(Context context) {
		super(context);
	}

	public List<ShareChannel> getShareChannels() {
		return getChannels();
	}

	/**
	 * The channels for a panel whose items are itemWidthDp wide; items narrower than 48dp leave
	 * room for at most four channels.
	 */
	public static List<ShareChannel> getShareChannels(Activity activity, int itemWidthDp) {
		List<ShareChannel> channels = new ShareChannelManager(activity).getChannels();
		if (itemWidthDp < 48 && channels.size() > 4)
			return channels.subList(0, 4);
		return channels;
	}
}

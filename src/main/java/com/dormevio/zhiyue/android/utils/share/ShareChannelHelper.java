package com.dormevio.zhiyue.android.utils.share;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;
import com.dormevio.zhiyue.android.view.activity.community.SimpleShareInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The share channels (WeChat, QQ, Weibo, mail, SMS ...) that can be used on this device, in the
 * order ShareAction offers them. On their own they share the app; a share panel's ShareHelper runs
 * the same channel on the panel's post.
 */
public class ShareChannelHelper {
	protected final Context context;
	protected final ShareAction shareAction;

	public ShareChannelHelper(Context context) {
		this.context = context;
		// The channels share the app itself; a share panel (ShareHelper) runs them on its own post.
		String appName = ZhiyueApplication.getInstance().getAppConfigForCurrent().getAppName();
		this.shareAction = ShareHelper.newShareAction(context,
				new SimpleShareInfo("", appName, "", "", 0, "", null, null, -1, "", "", appName));
	}

	/**
	 * Every channel that says it is available now.
	 */
	public List<ShareChannel> getChannels() {
		List<ShareChannel> channels = new ArrayList<ShareChannel>();
		for (ShareAction.ShareItem item : shareAction.buildShareItems()) {
			if (item.getChannel() != null && item.getChannel().isAvailable())
				channels.add(item.getChannel());
		}
		return channels;
	}
}

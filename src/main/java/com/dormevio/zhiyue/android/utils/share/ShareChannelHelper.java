package com.dormevio.zhiyue.android.utils.share;

import android.content.Context;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * The share channels (WeChat, QQ, Weibo, mail, SMS ...) that can be used on this device, in the
 * order ShareAction offers them.
 */
public class ShareChannelHelper {
	protected final Context context;
	protected final ShareAction shareAction;

	public ShareChannelHelper(Context context) {
		this.context = context;
		ZhiyueApplication app = ZhiyueApplication.getInstance();
		this.shareAction = new ShareAction(context, null, app.getImageCache(), app.getModel(), app.getArticleTransform(),
				LayoutInflater.from(context), null);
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

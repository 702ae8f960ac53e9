package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.AppParams;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * What the app tells about itself when it is shared or shown in "about": its name, logo and
 * web address, taken from the app's build settings.
 */
public class CommunityInfo {

    public static class Meta {
        public String name;
        public String logoUrl;
    }

    public static class ShareConfig {
        public String imageUrl;
        public String url;
    }

    final AppContext context;
    public final Meta meta = new Meta();
    public final ShareConfig shareConfig = new ShareConfig();

    public CommunityInfo(AppContext context) {
        this.context = context;
        AppParams params = context.getConfig();
        meta.name = params.getAppName();
        meta.logoUrl = params.getIcon();
        shareConfig.imageUrl = StringUtils.isNotBlank(params.getQr()) ? params.getQr() : params.getIcon();
        shareConfig.url = context.getWapHost();
    }

    /**
     * The text that recommends the app; the channel (e.g. a social network) may be null.
     */
    public String getShareContent(String channel) {
        String name = meta.name == null ? "" : meta.name;
        String url = shareConfig.url == null ? "" : shareConfig.url;
        return "推荐你使用" + name + " " + url;
    }
}

/*
 * Share content for a community post, built on ShareInfo2: it derives the SMS text from the link
 * when none is given, takes its title from the parent's truncated text and returns raw email HTML
 * when present.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.text.Html;
import android.text.Spanned;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

/**
 *  分享信息
 */
public class ShareInfo extends ShareInfo2 {
    public ShareInfo(String sms, String shareTitle, String shareUrl, String name, String email,
                     String wechatPyq,
                     String wechatContent) {
        super(sms, shareTitle, shareUrl,
                name,
                email, wechatPyq, wechatContent);
    }

    /**
     * A share of a title, a text and a link, with its images (the first shown is imageIndex).
     */
    public ShareInfo(String title, String shareText, int imageIndex, String shareUrl, List<ImageInfo> images,
                     String appName) {
        // The SMS text is left empty here, so getSmsContent builds it from the link.
        super("", title, "", shareText, imageIndex, shareUrl, images, null, appName);
    }

    @Override
    public String getSmsContent() {
        if (StringUtils.isNotBlank(getSms())) {
            return getSms();
        }

        // Example: link L and app name A give "L 来自A"; with no link the result is an empty string,
        // not null.
        return getShareUrl() == null ? "" : getShareUrl() + " 来自" + getAppName();
    }

    @Override
    public String getShareTitle() {
        // Ignores the title given to the constructor and returns the parent's truncated text with
        // a limit of 20.
        return this.getTruncatedText(20);
    }

    @Override
    public Spanned buildShareHtml() {
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotBlank(getEmail())) {
            // Non-blank email text is parsed as HTML, logged and returned as is; otherwise the
            // parent builds the HTML.
            Spanned email = Html.fromHtml(sb.append(getEmail()).toString());
            Logger.d("AppShareInfo", email.toString());
            return email;
        }
        return super.buildShareHtml();
    }
}

package com.dormevio.zhiyue.android.view.activity.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.qrscan.QrScanActivity;

/**
 * Opens the QR scanner (with a title, a kind of scan and the prefix of plain-text codes) and
 * tells what a scanned code is: a link of the app's (an article, an app, a coupon, an order, a
 * service order, a user's ticket), another link, or plain text.
 */
public class QrParseUtil {

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_TYPE = "type";
    static final String EXTRA_URL_PREFIX = "urlPrefix";

    /** What a scanned code is. */
    public enum QrType {
        NORMAL_URL, NOT_URL, ARTICLE, APP, COUPON, ORDER, ORDER_SERVICE, USER_TICKET
    }

    /** A scanned code: what it is and what it carries (an id or code, or the text itself). */
    public static class ParsedQrResult {
        final QrType type;
        final String content;

        ParsedQrResult(QrType type, String content) {
            this.type = type;
            this.content = content;
        }

        public QrType getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }

    private static Intent createIntent(Activity activity, String title, String type, String urlPrefix) {
        Intent intent = new Intent(activity, QrScanActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_URL_PREFIX, urlPrefix);
        return intent;
    }

    public static void startForResult(Activity activity, String title, String urlPrefix, String type, int requestCode) {
        activity.startActivityForResult(createIntent(activity, title, type, urlPrefix), requestCode);
    }

    /**
     * Opens the scanner under title.
     */
    public static void openTitled(Activity activity, String type, String title) {
        activity.startActivity(createIntent(activity, title, type, null));
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra(EXTRA_TITLE);
    }

    public static String getType(Intent intent) {
        return intent.getStringExtra(EXTRA_TYPE);
    }

    public static String getUrlPrefix(Intent intent) {
        return intent.getStringExtra(EXTRA_URL_PREFIX);
    }

    /**
     * What data (a scanned code) is; squareApp: apps may be opened from codes.
     */
    public static ParsedQrResult parse(String data, boolean squareApp) {
        String text = data == null ? "" : data.trim();
        if (!text.startsWith("http://") && !text.startsWith("https://")) {
            return new ParsedQrResult(QrType.NOT_URL, text);
        }
        Uri uri = Uri.parse(text);
        String type = uri.getQueryParameter("type");
        if ("couponShare".equals(type)) {
            return new ParsedQrResult(QrType.COUPON, text);
        }
        if ("order".equals(type)) {
            return new ParsedQrResult(QrType.ORDER, StringUtils.isNotBlank(uri.getQueryParameter("code"))
                    ? uri.getQueryParameter("code") : text);
        }
        if ("serviceOrder".equals(type)) {
            return new ParsedQrResult(QrType.ORDER_SERVICE, StringUtils.isNotBlank(uri.getQueryParameter("code"))
                    ? uri.getQueryParameter("code") : text);
        }
        if ("userTicket".equals(type) && StringUtils.isNotBlank(uri.getQueryParameter("sid"))) {
            return new ParsedQrResult(QrType.USER_TICKET, uri.getQueryParameter("sid"));
        }
        String appId = uri.getQueryParameter("appId");
        if (squareApp && StringUtils.isNotBlank(appId)) {
            return new ParsedQrResult(QrType.APP, appId);
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (path.contains("/article/") && StringUtils.isNotBlank(uri.getLastPathSegment())) {
            return new ParsedQrResult(QrType.ARTICLE, uri.getLastPathSegment());
        }
        String articleId = uri.getQueryParameter("articleId");
        if (StringUtils.isNotBlank(articleId)) {
            return new ParsedQrResult(QrType.ARTICLE, articleId);
        }
        return new ParsedQrResult(QrType.NORMAL_URL, text);
    }
}

/*
 * Builds and fires intents for InternalBrowser and reads their extras back on the browser side, so
 * the EXTRA_ keys are the contract between the two. Every entry point reaches createIntent through
 * one of the two launch methods. The Context form starts the page plainly, while the Activity form
 * starts it for a result with single column off, the title shown and the header title taken from
 * the title. The open, start and openUrl overloads only forward, filling in fixed values when they
 * take fewer arguments.
 */
package com.dormevio.zhiyue.android.view.activity.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;

/**
 * Opens a web page in the in-app browser (InternalBrowser) and reads back what the opener passed:
 * the url, the page title and the header title, whether the title shows, whether the page is laid
 * out in a single column, and whether cookies are accepted.
 */
public class WebPageLauncher {

    /**
     * createIntent writes these keys and the getters below read them; a changed key breaks both
     * sides together.
     */
    static final String EXTRA_URL = "url";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_HEADER_TITLE = "headerTitle";
    static final String EXTRA_TITLE_VISIBLE = "titleVisible";
    static final String EXTRA_SINGLE_COLUMN = "singleColumn";
    static final String EXTRA_ACCEPT_COOKIE = "acceptCookie";

    public static Intent createIntent(Context context, String title, String url, boolean singleColumn,
                                      boolean titleVisible, String headerTitle, boolean acceptCookie) {
        Intent intent = new Intent(context, InternalBrowser.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // A null header title falls back to the page title; e.g. title "Help" with a null header
        // title gives the header "Help".
        intent.putExtra(EXTRA_HEADER_TITLE, headerTitle == null ? title : headerTitle);
        intent.putExtra(EXTRA_TITLE_VISIBLE, titleVisible);
        intent.putExtra(EXTRA_SINGLE_COLUMN, singleColumn);
        intent.putExtra(EXTRA_ACCEPT_COOKIE, acceptCookie);
        // A start from a non-Activity context such as the application needs a new task, while an
        // Activity keeps the page in its own task so Back returns to the caller.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void launch(Context context, String title, String url, boolean singleColumn,
                              boolean titleVisible, String headerTitle, boolean acceptCookie) {
        // A null context or a blank url makes this return without doing anything.
        if (context == null || StringUtils.isBlank(url)) {
            return;
        }
        context.startActivity(createIntent(context, title, url, singleColumn, titleVisible, headerTitle, acceptCookie));
    }

    public static void open(Context context, String title, String url, boolean singleColumn,
                            boolean titleVisible, String headerTitle, boolean acceptCookie) {
        launch(context, title, url, singleColumn, titleVisible, headerTitle, acceptCookie);
    }

    public static void start(Context context, String title, String url, boolean singleColumn,
                             boolean titleVisible, String headerTitle, boolean acceptCookie) {
        launch(context, title, url, singleColumn, titleVisible, headerTitle, acceptCookie);
    }

    /**
     * Opens the page for a result (e.g. binding an account), with cookies when acceptCookie.
     */
    public static void launch(Activity activity, String title, String url, int requestCode, boolean acceptCookie) {
        if (activity == null || StringUtils.isBlank(url)) {
            return;
        }
        // Passing null for the header title makes createIntent reuse the title.
        activity.startActivityForResult(createIntent(activity, title, url, false, true, null, acceptCookie), requestCode);
    }

    public static void open(Activity activity, String title, String url, int requestCode, boolean acceptCookie) {
        launch(activity, title, url, requestCode, acceptCookie);
    }

    /**
     * Opens url under title.
     */
    public static void open(Context context, String url, String title) {
        // The arguments arrive as url, then title, and are swapped here into launch's
        // title-then-url order; the header follows the title and cookies are accepted.
        launch(context, title, url, false, true, null, true);
    }

    public static void openUrl(Context context, String url, String title) {
        // This forwards to open(Context, url, title) with the same argument order.
        open(context, url, title);
    }

    public static void openUrl(Activity activity, String url, String title, boolean acceptCookie) {
        // This forwards to the Activity overload below, which takes no request code.
        open(activity, url, title, acceptCookie);
    }

    public static void open(Activity activity, String url, String title, boolean acceptCookie) {
        // With seven arguments this calls the Context form of launch, so the page is started
        // plainly and no result comes back, even though an Activity is passed.
        launch(activity, title, url, false, true, null, acceptCookie);
    }

    public static String getUrl(Intent intent) {
        return intent.getStringExtra(EXTRA_URL);
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra(EXTRA_TITLE);
    }

    public static String getHeaderTitle(Intent intent) {
        return intent.getStringExtra(EXTRA_HEADER_TITLE);
    }

    public static boolean isTitleVisible(Intent intent) {
        // These defaults apply only to intents that lack the extra; any intent from createIntent
        // always carries all three flags.
        return intent.getBooleanExtra(EXTRA_TITLE_VISIBLE, true);
    }

    public static boolean isSingleColumn(Intent intent) {
        return intent.getBooleanExtra(EXTRA_SINGLE_COLUMN, false);
    }

    public static boolean isAcceptCookie(Intent intent) {
        // Cookies count as accepted when the extra is absent.
        return intent.getBooleanExtra(EXTRA_ACCEPT_COOKIE, true);
    }
}

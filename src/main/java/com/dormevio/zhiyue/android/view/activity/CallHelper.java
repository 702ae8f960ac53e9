package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;

/**
 * Calls a phone number: the dialer with the number filled in, or, for a call about an item (a
 * job, a service), the app's call dialog (CallDialog), which records the call first.
 */
public class CallHelper {

    /**
     * Opens the dialer on phone.
     */
    public static void call(ZhiyueModel model, Activity activity, String phone) {
        if (activity == null || StringUtils.isBlank(phone)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim())));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity, phone);
        }
    }

    public static void callPhone(ZhiyueModel model, Activity activity, String phone) {
        call(model, activity, phone);
    }

    /**
     * The call dialog for a call about an item: phone, the call type, the number that receives it,
     * the business type (e.g. "job"), the entry, the column, the contact and the user.
     */
    public static void call(ZhiyueModel model, Activity activity, String phone, String type,
                            String receivePhone, String bType, String ce, String clipId,
                            String contact, String userId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CallDialog dialog = CallDialog.newInstance(phone, receivePhone, type, bType, ce, contact,
                clipId, phone, userId);
        dialog.show(activity.getFragmentManager(), "CallDialog");
    }

    public static void callPhone(ZhiyueModel model, Activity activity, String phone, String type,
                                 String receivePhone, String bType, String ce, String clipId,
                                 String contact, String userId) {
        call(model, activity, phone, type, receivePhone, bType, ce, clipId, contact, userId);
    }

    /**
     * The call dialog for a call from an article: phone, the call type, the business type, the
     * entry, the column, the article and its author. The number called also receives the call.
     */
    public static void callPhone(ZhiyueModel model, Activity activity, String phone, String type,
                                 String bType, String ce, String clipId, String itemId, String userId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CallDialog dialog = CallDialog.newInstance(phone, phone, type, bType, ce, "", clipId, itemId, userId);
        dialog.show(activity.getFragmentManager(), "CallDialog");
    }

    /**
     * Opens an agreement or other page link in the in-app browser.
     */
    public static void openLink(ZhiyueModel model, Activity activity, String link) {
        WebPageLauncher.openUrl(activity, link, "");
    }
}

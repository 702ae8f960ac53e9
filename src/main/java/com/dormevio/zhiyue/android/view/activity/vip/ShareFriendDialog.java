/*
 * Shows a dialog with a coupon code, a description, and a copy button. The button copies a longer
 * message that also carries the code. Both texts name the community host and the shop, and end
 * with the given description.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.CustomDialog;

public class ShareFriendDialog {
    final Context context;
    final CustomDialog dialog;
    private int maxValue = 500;
    private int minValue = 1;
    private boolean pending = true;
    private int stepValue = 1;

    public ShareFriendDialog(Context context) {
        this.context = context;
        // The context is cast to Activity, so callers must pass an Activity.
        this.dialog = new CustomDialog((Activity) context, R.style.signin_dialog);
    }

    public void showShareFriend(ZhiyueApplication application, String code, String shopName, String dec) {
        // The window wraps its content, unlike the full-screen sign-in dialogs.
        this.dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        View tView = View.inflate((Activity) this.context, R.layout.dialog_share_friend, null);
        ViewGroup dialogView = (ViewGroup) tView;
        ((TextView) dialogView.findViewById(R.id.text_code)).setText(code);
        // The visible text leaves the code out. The copied content begins with the code, so the
        // dialog and the clipboard read differently. Host and shop names are wrapped in # marks in
        // both, and dec is appended to the end of each.
        String sb = "用这个优惠码在#" + application.getCommunityHost() + "#中下单#" + shopName + "#可以获得减免。" + dec;
        String content = "我的优惠码是#" + code + "#。用这个优惠码在#" + application.getCommunityHost() + "#中下单#" + shopName + "#,还可以获得减免。" + dec;
        ((TextView) dialogView.findViewById(R.id.text_dec)).setText(sb);
        ((TextView) dialogView.findViewById(R.id.btn_copy)).setOnClickListener(new CopyCodeClickListener(this, content));
        this.dialog.setContentView(tView);
        // Tapping outside the dialog closes it without copying.
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.show();
    }
}

/*
 * Wraps a CustomDialog that offers a discount for sharing. The constructor creates the dialog with
 * the signin_dialog style. show builds the content and wires cancel and share to handlers that
 * dismiss it, and the share handler then calls ShareListener.onShare.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.dormevio.zhiyue.android.R;

public class ShareDiscountDialog {

    final ShareListener listener;

    public static interface ShareListener {
        void onShare();
    }

    final com.dormevio.zhiyue.android.utils.CustomDialog dialog;
    final Activity activity;

    public ShareDiscountDialog(Activity activity, ShareListener listener) {
        this.activity = activity;
        dialog = new com.dormevio.zhiyue.android.utils.CustomDialog(activity,
                R.style.signin_dialog);
        this.listener = listener;
    }

    public void show() {
        // Sets the window to fill the screen, then inflates a fresh layout with new button
        // handlers on every call. A tap outside closes the dialog without calling onShare.
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        View view = View.inflate(activity, R.layout.dialog_order_share_discount, null);
        View cancle = view.findViewById(R.id.btn_cancle);
        cancle.setOnClickListener(new CancelClickListener(this));
        View share = view.findViewById(R.id.btn_share);
        share.setOnClickListener(new ShareClickListener2(this));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}

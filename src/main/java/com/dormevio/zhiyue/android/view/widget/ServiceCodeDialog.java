/*
 * Shows a full-screen CommonDialog with the service code layout and a cancel button. The dialog
 * object is built once in the constructor. Each show call inflates a fresh view, wires
 * CancelClickListener3 to dismiss it, and turns off closing by a touch outside.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.CommonDialog;

public class ServiceCodeDialog {
    public ServiceCodeDialog(Activity activity) {
        this.activity = activity;
        dialog = new CommonDialog(activity, R.style.signin_dialog);
    }

    private Activity activity;
    CommonDialog dialog;

    public void show() {
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View v = View.inflate(activity, R.layout.dialog_service_code, null);
        v.findViewById(R.id.btn_cancle).setOnClickListener(new CancelClickListener3(this));

        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}

package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/** The post went out; closing the membership notice closes the post screen with RESULT_OK. */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final SecondHandSaleTougaoFragment fragment;

    DialogDismissListener(SecondHandSaleTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Activity activity = fragment.activity;
        if (activity != null && !activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        }
    }
}

package com.dormevio.zhiyue.android.view.widget;

import android.view.LayoutInflater;

import java.util.List;

/**
 * Request callback passed to the permission chain. c is empty; d shows a two-button dialog wired
 * to OpenSettingsClickListener and CancelClickListener.
 */
class RecordPermissionCallback implements com.hjq.permissions.b_2 {
    final VoiceRecordTouchListener outer;

    RecordPermissionCallback(VoiceRecordTouchListener listener) {
        outer = listener;
    }

    @Override
    public void c(List<String> list, boolean all) {

    }

    @Override
    public void d(List<String> list, boolean never) {
        CuttDialog.showDoubleButtonDialog(outer.owner.activity, LayoutInflater.from(outer.owner.activity),
                "申请权限", "该功能需要获取麦克风权限，请在应用权限中开启", "去开启",
                new OpenSettingsClickListener(this), new CancelClickListener(this));
    }
}

package com.dormevio.zhiyue.android.view.widget;

import android.view.LayoutInflater;

import java.util.List;

/**
 * Request callback passed to the permission chain. onGranted is empty; onDenied shows a two-button dialog wired
 * to OpenSettingsClickListener and CancelClickListener.
 */
class RecordPermissionCallback implements com.hjq.permissions.OnPermission {
    final VoiceRecordTouchListener outer;

    RecordPermissionCallback(VoiceRecordTouchListener listener) {
        outer = listener;
    }

    @Override
    public void onGranted(List<String> list, boolean all) {

    }

    @Override
    public void onDenied(List<String> list, boolean never) {
        CuttDialog.showDoubleButtonDialog(outer.owner.activity, LayoutInflater.from(outer.owner.activity),
                "申请权限", "该功能需要获取麦克风权限，请在应用权限中开启", "去开启",
                new OpenSettingsClickListener(this), new CancelClickListener(this));
    }
}

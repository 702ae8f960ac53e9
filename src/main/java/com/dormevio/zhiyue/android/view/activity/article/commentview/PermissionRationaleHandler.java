package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;

import java.util.List;

/**
 * Passed to the permission request on touch-down. onGranted does nothing; onDenied shows a two-button dialog
 * asking the user to turn on the microphone permission in app settings.
 */
class PermissionRationaleHandler implements com.hjq.permissions.OnPermission {
    final AudioTouchListener touchListener;

    PermissionRationaleHandler(AudioTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        CuttDialog.showDoubleButtonDialog(this.touchListener.commentView.context, LayoutInflater.from(this.touchListener.commentView.context), "申请权限", "该功能需要获取麦克风权限，请在应用权限中开启", "去开启", new GoSettingClickListener(this), new CancelClickListener(this));
    }
}

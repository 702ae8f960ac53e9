package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Tells the user that a video could not be transcoded: a dialog over a running screen, a toast
 * from a service.
 */
public class VideoErrorDialog {

    /**
     * errorCode is the transcoder's code, shown with the message.
     */
    public static void showError(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String message = "视频转码失败（错误码 " + errorCode + "）";
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
        } else {
            ToastUtils.show(context, message);
        }
    }
}

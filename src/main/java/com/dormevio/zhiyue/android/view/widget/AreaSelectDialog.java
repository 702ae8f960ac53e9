package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.selectapp.SelectCityDistrictActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;

/**
 * Asked after a post is shared in a city app whose user has no area yet: the user picks the area
 * (the city/district list) or closes the dialog.
 */
public class AreaSelectDialog {

    /**
     * The dialog for the article itemId; the caller shows it.
     */
    public Dialog create(final Activity activity, final String itemId) {
        return new AlertDialog.Builder(activity)
                .setTitle("选择区域")
                .setMessage("选择你所在的区域，让附近的人看到你的帖子")
                .setPositiveButton("去选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String selectorSet = ZhiyueApplication.getInstance().getUserSettingsForCurrent().getSelectorSet();
                        SelectCityDistrictActivity.start(activity, selectorSet, 1);
                        new ActionLogger().logView(ActionLogger.ShareSource.SELECT, ActionLogger.ModuleName.REGION,
                                itemId, ActionLogger.ClickEvent.CLICK, ActionLogger.ClickTarget.SHQ, "", "");
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}

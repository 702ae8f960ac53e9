package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;

/** Sends one push option (setting, e.g. "push") with its value to the server in the background. */
public class PushSettingTask extends AsyncTask<Void, Void, ActionMessage> {
    final ZhiyueModel zhiyueModel;
    final String setting;
    final String value;

    public PushSettingTask(ZhiyueModel zhiyueModel, String setting, String value) {
        this.zhiyueModel = zhiyueModel;
        this.setting = setting;
        this.value = value;
    }

    /** The value the server takes for an option on ("1") or off ("0"). */
    public static String switchValue(boolean on) {
        return on ? "1" : "0";
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        try {
            return zhiyueModel.zhiyueApi.commitSetting(setting, value);
        } catch (Exception e) {
            Logger.d("PushSettingTask", "setting " + setting + " failed: " + e.getMessage());
            return null;
        }
    }
}

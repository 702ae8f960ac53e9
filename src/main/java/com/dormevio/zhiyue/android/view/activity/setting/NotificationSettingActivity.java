/*
 * Shows the notification settings screen: a set of switches whose states are read from and written
 * to per-user settings, keyed by the current user id. onCreate loads the settings and model from
 * the application and makes sure the master "switch" flag is on. It then attaches a listener to
 * each switch and sets each switch from its stored flag. updateSetting saves one flag and, when a
 * server setting name is given, sends it with a PushSettingTask. The 24-hour switch also has a
 * stored timestamp that turns it off once a day has passed.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.optiondialog.LoadingDialog;
import com.dormevio.zhiyue.android.view.task.PushSettingTask;
import com.dormevio.zhiyue.android.view.widget.SwitchView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

@NBSInstrumented
public class NotificationSettingActivity extends ZhiyueActivity {
    /**
     * Id of the current user; each settings read and write in this class is keyed by it.
     */
    String userId;
    UserSettings userSettings;
    private ArrayList<CheckBoxPreference> checkBoxPreferences = new ArrayList();
    ZhiyueModel zhiyueModel;
    protected SlidingMenu slidingMenu;

    /**
     * Launches this screen from any context with a plain intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, NotificationSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_setting);
        this.slidingMenu = new LoadingDialog(this).createSlidingMenu();
        findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));
        ZhiyueApplication application = (ZhiyueApplication) getApplication();
        this.userSettings = application.getUserSettings();
        this.zhiyueModel = application.getModel();
        // userId must be set before any settings lookup below, because all keys are per user.
        this.userId = this.zhiyueModel.getUserId();
        // Whenever the master push flag is off as the screen opens, it is forced on and the server
        // is told through a "push" task with the value true.
        if (!this.userSettings.isEnabled(this.userId, "switch")) {
            this.userSettings.setBoolean(this.userId, "switch", true);
            new PushSettingTask(this.zhiyueModel, "push", PushSettingTask.switchValue(true)).execute(new Void[0]);
        }
        SwitchView systemPushSw = (SwitchView) findViewById(R.id.sv_ns_system);
        SwitchView stateTipSw = (SwitchView) findViewById(R.id.sv_ns_message);
        SwitchView commentSw = (SwitchView) findViewById(R.id.sv_ns_replay);
        SwitchView friendUpSw = (SwitchView) findViewById(R.id.sv_ns_sound);
        SwitchView sysStateSw = (SwitchView) findViewById(R.id.sv_ns_vibrate);
        SwitchView appInShowSw = (SwitchView) findViewById(R.id.sv_ns_app_in);
        SwitchView startVipSw = (SwitchView) findViewById(R.id.sv_ns_app_night);
        SwitchView checkTimeSw = (SwitchView) findViewById(R.id.sv_ns_app_24hour);
        systemPushSw.setOnStateChangedListener(new PushSysSwitchListener(this, systemPushSw));
        stateTipSw.setOnStateChangedListener(new PushMsgSwitchListener(this, stateTipSw));
        commentSw.setOnStateChangedListener(new PushReplySwitchListener(this, commentSw));
        friendUpSw.setOnStateChangedListener(new SoundSwitchListener(this, friendUpSw));
        sysStateSw.setOnStateChangedListener(new ShockSwitchListener(this, sysStateSw));
        appInShowSw.setOnStateChangedListener(new AppInSwitchListener(this, appInShowSw));
        startVipSw.setOnStateChangedListener(new NightModeSwitchListener(this, startVipSw));
        checkTimeSw.setOnStateChangedListener(new HourFormatSwitchListener(this, checkTimeSw));
        friendUpSw.setState(this.userSettings.isEnabled(this.userId, "sound"));
        sysStateSw.setState(this.userSettings.isEnabled(this.userId, "shock"));
        systemPushSw.setState(this.userSettings.isEnabled(this.userId, "sys"));
        stateTipSw.setState(this.userSettings.isEnabled(this.userId, "msg"));
        commentSw.setState(this.userSettings.isEnabled(this.userId, "reply"));
        // The night and appin switches use explicit defaults: night is off and appin is on when
        // nothing is stored.
        startVipSw.setState(this.userSettings.getBoolean(this.userId, "night", false));
        appInShowSw.setState(this.userSettings.getBoolean(this.userId, "appin", true));
        // The 24-hour switch is reset once a day has passed since its timestamp was stored
        String hhtogGle = this.userSettings.getString(this.userId, "24hourtag");
        if (!TextUtils.isEmpty(hhtogGle)) {
            // hhtogGle is parsed as milliseconds since the epoch, and 86400000 ms is 24 hours.
            // Example: a stored 1,000,000 and a current time of 87,400,000 give a difference of
            // 86,400,000. The switch is turned off, its flag is cleared and the tag is emptied, so
            // this check does not run again.
            if (System.currentTimeMillis() - Long.valueOf(hhtogGle).longValue() >= 86400000) {
                checkTimeSw.setState(false);
                this.userSettings.setBoolean(this.userId, "24hour", false);
                this.userSettings.setString(this.userId, "24hourtag", "");
            } else {
                checkTimeSw.setState(this.userSettings.getBoolean(this.userId, "24hour", false));
            }
        } else {
            // With no stored tag, the switch just shows the saved 24hour flag, which defaults to
            // off.
            checkTimeSw.setState(this.userSettings.getBoolean(this.userId, "24hour", false));
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Saves one switch state under tag, then sends it to the server only when setting is not
     * blank; a blank setting keeps the change local. Turning on any switch other than the master
     * also turns the master "switch" flag on and sends "push" true, if the master was off.
     * Example: updateSetting(true, "", "sound") with the master off stores sound=true and sends
     * nothing for sound, then stores switch=true and sends one push task.
     */
    final void updateSetting(boolean checked, String setting, String tag) {
        this.userSettings.setBoolean(this.userId, tag, checked);
        if (StringUtils.isNotBlank(setting)) {
            new PushSettingTask(this.zhiyueModel, setting, PushSettingTask.switchValue(checked)).execute(new Void[0]);
        }
        if (checked) {
            if (!StringUtils.equals("switch", tag) && !this.userSettings.isEnabled(this.userId, "switch")) {
                this.userSettings.setBoolean(this.userId, "switch", true);
                new PushSettingTask(this.zhiyueModel, "push", PushSettingTask.switchValue(true)).execute(new Void[0]);
            }
        } else {
            StringUtils.equals("switch", tag);
        }
    }

    @Override
    public void initStatusBar() {
        // immersionBar is not declared in this class, so it is the parent's field; here it colours
        // the status bar.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district).init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for NBS tracing, then leaves handling to the parent.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        // The restart callback is bracketed by begin and end tracing hooks.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onResume() {
        // Resume is timed the same way.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    protected void onStart(){
        // The state monitor is told the activity started before the parent runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onStop(){
        // Reports the stop to the state monitor before the parent stops the activity.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

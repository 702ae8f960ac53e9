/*
 * Shows a fixed screen that describes what experience grades bring, with a header title and a back
 * button that closes it. start launches it from any activity, and the other overrides wrap the
 * superclass lifecycle calls with tracing hooks.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class VipGradeEffectActivity extends FrameActivity {

    ImageButton backButton;
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // The layout is set before the header views are looked up, so findViewById can find them.
        setContentView(R.layout.gradeeffect);
        setupFrame(true);

        final ZhiyueApplication app = (ZhiyueApplication) getApplication();
        textView = (TextView) findViewById(R.id.header_title);
        backButton = (ImageButton) findViewById(R.id.btn_header_left);
        textView.setText(R.string.vip_expr_behoof_des);

        // The header's left button closes the screen through back().
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public static void start(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, VipGradeEffectActivity.class);
        fromActivity.startActivity(intent);
    }

    /**
     * Ends the activity; the method is final, so subclasses cannot change what the back button
     * does.
     */
    final void back() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported to the instrumentation first and then handled normally by the
        // superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // super.onRestart is placed between begin and end hooks so the hooks can time it.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told of the start before super.onStart, and the end hook runs after
        // it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is only reported to the state monitor; no end hook follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

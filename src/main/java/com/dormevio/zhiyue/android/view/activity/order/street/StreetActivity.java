/*
 * Full-screen host for one clip's street or group page. The clip id, name and group flag arrive as
 * Intent extras and are used to build a `StreetClipFragment` controller. Lifecycle events are
 * forwarded to that controller: page setup on create, `onLoadComplete` on resume, state saving,
 * activity results and destroy. Start, stop, resume and restart are also reported to the NBS
 * instrumentation agent.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class StreetActivity extends ZhiyueActivity {

    boolean isGroup;
    String clipId;
    String clipName;
    /**
     * Assigned in `onCreate` and used by every later forwarding override, so those calls rely on
     * `onCreate` having run.
     */
    StreetClipFragment controller;

    /**
     * The literal keys written here must match the ones `onCreate` reads back.
     */
    public static void launch(Context context, String clipId, String clipName, boolean isGroup) {
        Intent intent = new Intent(context, StreetActivity.class);
        intent.putExtra("IsGroup", isGroup);
        intent.putExtra("ClipId", clipId);
        intent.putExtra("ClipName", clipName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.street);

        // The group flag defaults to true when the extra is missing, unlike
        // `ColumnSelectActivity`, whose flags default to false.
        isGroup = getIntent().getBooleanExtra("IsGroup", true);
        clipId = getIntent().getStringExtra("ClipId");
        clipName = getIntent().getStringExtra("ClipName");
        // The controller is built after the layout is set, using this activity and the three
        // extras.
        controller = new StreetClipFragment(this.getActivity(), clipId, clipName, isGroup);
        // When setup reports failure, the activity finishes, but the rest of `onCreate` still runs
        // and `controller` stays assigned for the later forwarded calls.
        if (!controller.setupPage(savedInstanceState, null)) {
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Runs on every resume, including the first one after `onCreate`, with a null argument and
        // false.
        controller.onLoadComplete(null, false);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Controller state is added to the same bundle after the framework has written its own.
        controller.onSaveInstanceState(outState);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed only to the controller; `super` is not called here.
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is torn down after the activity's own `onDestroy`.
        controller.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }





    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}

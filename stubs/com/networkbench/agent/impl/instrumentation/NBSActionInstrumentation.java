/*
 * Stand-in for the NetworkBench (Tingyun) APM SDK: the user-action hooks its plug-in weaves into
 * listeners. Nothing is reported; each Enter starts a trace named after the listener and the matching
 * Exit ends it (NBSTraceEngine).
 */
package com.networkbench.agent.impl.instrumentation;

import android.view.KeyEvent;
import android.view.View;

public class NBSActionInstrumentation {

    public static void onClickEventEnter(View view, Object listener) {
        enter("click", listener);
    }

    public static void onClickEventExit() {
        NBSTraceEngine.endTracing();
    }

    public static void onLongClickEventEnter(View view, Object listener) {
        enter("longClick", listener);
    }

    public static void onLongClickEventExit() {
        NBSTraceEngine.endTracing();
    }

    public static void onItemClickEnter(View view, int position, Object listener) {
        enter("itemClick#" + position, listener);
    }

    public static void onItemClickExit() {
        NBSTraceEngine.endTracing();
    }

    public static void onItemSelectedEnter(View view, int position, Object listener) {
        enter("itemSelected#" + position, listener);
    }

    public static void onItemSelectedExit() {
        NBSTraceEngine.endTracing();
    }

    public static void onPageSelectedEnter(int position, Object listener) {
        enter("pageSelected#" + position, listener);
    }

    public static void onPageSelectedExit() {
        NBSTraceEngine.endTracing();
    }

    /** The back key ends whatever trace the screen had open. */
    public static void onKeyDownAction(int keyCode, String activityName) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NBSTraceEngine.endTracing();
        }
    }

    private static void enter(String action, Object listener) {
        NBSTraceEngine.startTracing(action + ":" + (listener == null ? "" : listener.getClass().getName()));
    }
}

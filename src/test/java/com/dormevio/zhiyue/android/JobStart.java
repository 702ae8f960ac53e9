package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

/**
 * The start harness (AppStart) for job tests in other packages: launches the app against the
 * server stand-in, opens screens and signs a seed user in through the app's own model.
 */
public final class JobStart {

    private final AppStart start;

    private JobStart(AppStart start) {
        this.start = start;
    }

    public static JobStart launch() throws Exception {
        return new JobStart(AppStart.launch());
    }

    /** As launch(), with the server's store changed first. */
    public static JobStart launch(java.util.function.Consumer<com.dormevio.zhiyue.android.server.Store> prepare) throws Exception {
        return new JobStart(AppStart.launch(prepare));
    }

    public static void stop() {
        AppStart.stop();
    }

    /** Signs in as the app's login screen does (ZhiyueModel.login with a phone and password). */
    public JobStart signIn(String phone, String password) throws Exception {
        ZhiyueApplication.getInstance().getModel().login(phone, password, "phone", false, false);
        return this;
    }

    /** Before another start in the same run (another app's): see AppStart.bindDoorLockService. */
    public JobStart bindDoorLockService() {
        start.bindDoorLockService();
        return this;
    }

    public void openNext(Intent intent) {
        start.openNext(intent);
    }

    /** The user leaves the app: see AppStart.leave. */
    public void leave() {
        start.leave();
    }

    public Activity current() {
        return start.current();
    }

    public List<String> texts() {
        return start.texts();
    }

    /** The texts shown under a view (a dialog's window, another screen than the current one). */
    public static List<String> texts(android.view.View root) {
        return AppStart.texts(root);
    }

    public void settle() {
        start.settle();
    }
}

package com.dormevio.zhiyue.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarolia.library.service.BleService;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.server.Store;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of a start, in Robolectric: the server stand-in runs, the app's host setting
 * points at it, the launcher intent opens the app (Robolectric made the ZhiyueApplication of the
 * manifest already), and the main looper runs until the app settles. Activities that the app
 * starts are opened in turn, the way a phone opens them; a dialog on the way is answered yes (the
 * privacy text), as a user going in would.
 */
final class AppStart {

    /** Real time given to the app to settle, and how long a screen must stay the same to count as settled. */
    static final long SETTLE_MS = Long.getLong("start.timeout", 60000);
    static final long QUIET_MS = Long.getLong("start.quiet", 3000);

    final Application app;
    final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    final List<String> dialogs = new ArrayList<>();
    Dialog answered;

    private AppStart(Application app) {
        this.app = app;
    }

    /** Starts the server stand-in, points the app at it and opens the launcher activity. */
    static AppStart launch() throws IOException {
        return launch(store -> { });
    }

    /** As launch(), with the server's store changed first (another app's settings). */
    static AppStart launch(Consumer<Store> prepare) throws IOException {
        StubServer.start();
        prepare.accept(StubServer.store());
        AppStart start = new AppStart(RuntimeEnvironment.getApplication());
        // The app's stored host setting; the app reads it before its built-in host.
        new UserSettings(start.app, start.app.getString(R.string.app)).putValue("host", StubServer.host());
        // The application read its stored hosts when Robolectric made it, before the line above.
        ImageUrlBuilder.host = StubServer.host();
        Intent launcher = start.app.getPackageManager().getLaunchIntentForPackage(start.app.getPackageName());
        if (launcher == null) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        start.open(launcher);
        start.settle();
        return start;
    }

    /**
     * A second start, as after the app's process ended: the screens close, the application builds its
     * state anew (disk caches and settings kept) and the launcher intent opens the app again.
     */
    void restart() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = opened.remove(i);
            controller.get().finish();
            controller.pause().stop().destroy();
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the closed screens started goes with them
        }
        pending.clear();
        bindDoorLockService();
        app.onCreate();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
    }

    /**
     * A start with the privacy text accepted (a second start, another app's) binds the door-lock
     * library's service: it binds here as on a phone.
     */
    void bindDoorLockService() {
        Intent ble = new Intent(app, BleService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(ble.getComponent(),
                Robolectric.buildService(BleService.class, ble).create().get().onBind(ble));
    }

    static void stop() {
        StubServer.stop();
        // A phone runs each start in a new process; here the file provider would keep the last test's folders.
        try {
            Field folders = FileProvider.class.getDeclaredField("sCache");
            folders.setAccessible(true);
            ((Map<?, ?>) folders.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens a screen from the current one, as a link or a launcher shortcut would, and settles. */
    void openNext(Intent intent) {
        current().startActivity(intent);
        settle();
    }

    /** The user leaves the app (the home key): the screen in front pauses and stops. */
    void leave() {
        opened.get(opened.size() - 1).pause().stop();
    }

    Activity current() {
        return opened.isEmpty() ? null : opened.get(opened.size() - 1).get();
    }

    /** Runs the main looper, opens what the app starts and answers dialogs, until nothing changes. */
    void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + SETTLE_MS;
        String last = null;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < QUIET_MS && System.currentTimeMillis() < deadline) {
            looper.idle();
            boolean moved = openStarted() | answerDialog() | closeFinished() | runStartedService()
                    | destroyStoppedServices();
            try {
                Thread.sleep(25); // the app's own threads (tasks, server calls) run meanwhile
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            looper.idle();
            // A task the app posted for later (a splash delay, a retry) comes due.
            Duration next = looper.getNextScheduledTaskTime();
            if (!next.isZero()) {
                long wait = next.toMillis() - android.os.SystemClock.uptimeMillis();
                if (wait > 0 && wait <= 120000) {
                    looper.idleFor(Duration.ofMillis(Math.min(wait, 1000)));
                }
            }
            String now = screen();
            if (moved || !now.equals(last)) {
                quietSince = System.currentTimeMillis();
            }
            last = now;
        }
    }

    private boolean openStarted() {
        // Robolectric hands the started screens back last first; a phone opens them in the order started.
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        pending.addAll(started);
        Intent intent = pending.poll();
        if (intent == null) {
            return false;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                System.out.println("start: nothing here opens " + intent);
                return true;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (!opened.isEmpty()) {
            ActivityController<? extends Activity> previous = opened.get(opened.size() - 1);
            // A phone keeps the state of a screen that another one covers.
            previous.pause().stop().saveInstanceState(new Bundle());
        }
        open(intent.setComponent(component));
        return true;
    }

    /** Runs a service that the app started (a draft's upload, a message check), as a phone would. */
    @SuppressWarnings("unchecked")
    private boolean runStartedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent == null) {
            return false;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null || info.serviceInfo == null) {
                System.out.println("start: nothing here runs " + intent);
                return true;
            }
            component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
            // A running service takes the new command; a phone creates it only once.
            ServiceController<? extends Service> running = services.get(type);
            if (running == null) {
                running = Robolectric.buildService(type, intent.setComponent(component)).create();
                services.put(type, running);
            }
            running.get().onStartCommand(intent.setComponent(component), 0, ++serviceStarts);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no such service: " + component, e);
        }
        return true;
    }

    private final ArrayDeque<Intent> pending = new ArrayDeque<>();
    private int serviceStarts;
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();

    /** A service that the app stopped (stopService, or its own stopSelf) is destroyed, as a phone does. */
    private boolean destroyStoppedServices() {
        List<String> stopped = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            stopped.add(intent.getComponent() == null ? "" : intent.getComponent().getClassName());
        }
        boolean moved = false;
        for (Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> service = it.next();
            if (stopped.contains(service.get().getClass().getName()) || shadowOf(service.get()).isStoppedBySelf()) {
                it.remove();
                service.destroy();
                moved = true;
            }
        }
        return moved;
    }

    /**
     * The screen on top finished: as a phone goes back, it pauses, the one below gets its result
     * (when it was opened for one) and comes back, and the finished one is destroyed.
     */
    private boolean closeFinished() {
        if (opened.size() < 2 || !current().isFinishing()) {
            return false;
        }
        ActivityController<? extends Activity> top = opened.remove(opened.size() - 1);
        ActivityController<? extends Activity> below = opened.get(opened.size() - 1);
        top.pause();
        try {
            shadowOf(below.get()).receiveResult(top.getIntent(), shadowOf(top.get()).getResultCode(),
                    shadowOf(top.get()).getResultIntent());
        } catch (RuntimeException openedWithoutResult) {
            // started with startActivity: no result goes back
        }
        below.restart().resume();
        top.stop().destroy();
        return true;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no such activity: " + intent.getComponent(), e);
        }
        // Finished screens leave; what remains under the new one stays stopped.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (opened.get(i).get().isFinishing()) {
                opened.remove(i).destroy();
            }
        }
        opened.add(Robolectric.buildActivity(type, intent).setup());
    }

    private boolean answerDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog == answered) {
            return false;
        }
        answered = dialog;
        dialogs.add(String.join(" | ", texts(dialog.getWindow().getDecorView())));
        if (dialog instanceof AlertDialog && !"no".equals(System.getProperty("start.answer"))) {
            View yes = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (yes != null && yes.isShown()) {
                yes.performClick();
            }
        }
        return true;
    }

    /** The current screen: its activity and the texts shown. */
    String screen() {
        Activity activity = current();
        if (activity == null) {
            return "";
        }
        return activity.getClass().getName() + " " + texts(activity.getWindow().getDecorView());
    }

    /** The texts that the screen shows, in the order of its view tree. */
    List<String> texts() {
        Activity activity = current();
        return activity == null ? new ArrayList<String>() : texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the current screen into a PNG file (needs Robolectric's native graphics). */
    File writePng(String path) throws IOException {
        View root = current().getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

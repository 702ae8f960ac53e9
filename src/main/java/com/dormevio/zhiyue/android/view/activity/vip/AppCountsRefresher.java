package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;

/**
 * Background refresher of the signed-in user's counts (new messages, follows, likes ...). While
 * running it asks the count manager for fresh counts every REFRESH_INTERVAL on its own thread and
 * shows them on the badges; refresh and wakeUp ask at once, reload forgets the old counts first.
 */
public class AppCountsRefresher {

    private static final String TAG = "AppCountsRefresher";
    static final long REFRESH_INTERVAL = 60 * 1000;

    final Context context;
    final ZhiyueModel zhiyueModel;

    private HandlerThread thread;
    private Handler handler;
    private volatile boolean running = false;
    private volatile boolean finished = false;

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshCounts();
            Handler current = handler;
            if (running && current != null) {
                current.postDelayed(this, REFRESH_INTERVAL);
            }
        }
    };

    public AppCountsRefresher(Context context, ZhiyueModel zhiyueModel) {
        this.context = context;
        this.zhiyueModel = zhiyueModel;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
        running = true;
        finished = false;
        handler.post(refreshTask);
    }

    public synchronized void stop() {
        running = false;
        finished = true;
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
        if (thread != null) {
            thread.quit();
        }
        handler = null;
        thread = null;
    }

    /** Refreshes now; a stopped refresher is started again. */
    public synchronized void wakeUp() {
        if (!running) {
            start();
        } else {
            refresh();
        }
    }

    public synchronized void refresh() {
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            handler.post(refreshTask);
        }
    }

    /** The user changed: the old counts are dropped before the fresh ones are fetched. */
    public void reload() {
        zhiyueModel.getAppCountsManager().reset(zhiyueModel.getUserId());
        refresh();
    }

    public boolean isChatRunning() {
        return running;
    }

    public boolean isChatFinished() {
        return finished;
    }

    private void refreshCounts() {
        try {
            zhiyueModel.getAppCountsManager().refreshAppCounts(zhiyueModel.getUserId());
            BadgeDisplay.refreshBadge(context);
        } catch (Exception e) {
            Logger.e(TAG, "refresh counts failed", e);
        }
    }
}

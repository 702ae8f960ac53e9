package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The badge views of the app's screens (BadgeTask), held while the app lives, and the counts last
 * shown per type: a view registered later gets its type's last count at once.
 */
public class TaskDispatcher {

    final Context context;
    private final List<BadgeTask> tasks = new ArrayList<BadgeTask>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TaskDispatcher(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Registers task and shows the count its type last had.
     */
    public void dispatch(final BadgeTask task) {
        add(task);
        Integer last = BadgeDisplay.lastCount(task.getType(), task.getTag());
        if (last != null) {
            task.show(last);
        }
    }

    public synchronized void add(BadgeTask task) {
        tasks.add(task);
    }

    public synchronized void clear() {
        tasks.clear();
    }

    public void unregister() {
        clear();
    }

    synchronized List<BadgeTask> matching(int type, String tag) {
        List<BadgeTask> found = new ArrayList<BadgeTask>();
        for (BadgeTask task : tasks) {
            if (task.matches(type, tag)) {
                found.add(task);
            }
        }
        return found;
    }

    /**
     * Shows count on the badges of type (and tag, when given), on the main thread.
     */
    public void show(int type, String tag, final int count) {
        final List<BadgeTask> found = matching(type, tag);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BadgeTask task : found) {
                    task.show(count);
                }
            }
        });
    }
}

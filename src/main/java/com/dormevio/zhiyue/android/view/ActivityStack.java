package com.dormevio.zhiyue.android.view;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, oldest first. Each screen pushes itself when created and removes itself
 * when destroyed; the top is the screen in front.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<Activity>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The screen in front, or null when none is open.
     */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    /**
     * The screen under the one in front (the page before it), or null.
     */
    public synchronized Activity getLastActivity() {
        return activities.size() < 2 ? null : activities.get(activities.size() - 2);
    }

    public synchronized List<Activity> getActivities() {
        return new ArrayList<Activity>(activities);
    }

    /**
     * Finishes every open screen.
     */
    public void finishAll() {
        for (Activity activity : getActivities()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        synchronized (this) {
            activities.clear();
        }
    }

    /**
     * Closes the app's screens (the process itself is left to the system).
     */
    public void exit() {
        finishAll();
    }
}

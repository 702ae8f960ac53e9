/*
 * Shows the popup for a PopMeta using PopManager's shared window. It reuses the window when the
 * window matches the meta; otherwise it dismisses the window and retries through PopManager.show
 * after 200 ms.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.model.manager.PopMeta;
import com.dormevio.zhiyue.android.utils.Logger;

final class PopShowRunnable implements Runnable {
    final Activity activity;
    final PopMeta meta;

    PopShowRunnable(Activity activity, PopMeta meta) {
        this.activity = activity;
        this.meta = meta;
    }

    @Override
    public void run() {
        try {
            // Creates the main-looper Handler shared through PopManager on first use; it also
            // carries the delayed retry.
            if (null == PopManager.handler) {
                PopManager.handler = new Handler(Looper.getMainLooper());
            }
            if (null == PopManager.popView) {
                PopManager.popView = new PopMessageWindow(PopManager.handler);
                PopManager.popView.show(activity, meta);
            } else {
                if (PopManager.popView.matches(meta)) {
                    PopManager.popView.show(activity, meta);
                } else {
                    // popView is cleared so that the delayed retry takes the creation branch
                    // above. Any exception is logged and swallowed, so a failed show does not
                    // propagate to the UI thread.
                    PopManager.popView.dismiss();
                    PopManager.popView = null;
                    PopManager.pendingShowTask = null;
                    PopManager.pendingShowTask = new PopManager.ShowPopTask(meta);
                    PopManager.handler.postDelayed(PopManager.pendingShowTask,
                            200);
                }
            }
        } catch (Exception e) {
            Logger.e("PopViewManager",
                    "PopViewManager show handler.postDelayed error", e);
        }
    }
}

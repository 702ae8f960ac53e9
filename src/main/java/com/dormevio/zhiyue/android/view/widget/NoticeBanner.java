/*
 * Inflates a notice layout and shows or hides its notice section based on a per-user closed flag
 * in UserSettings. When the notice is shown, a NoticeCloseListener lets the user close it and
 * saves that choice. A NoticeHideTask hides it after a delay without saving the flag, so it
 * reappears on the next showNoticeIfNeeded call.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.UserSettings;

public class NoticeBanner {
    Activity activity;
    ViewGroup rootView;

    public NoticeBanner(Activity activity) {
        this.activity = activity;
        // The layout is inflated without a parent; callers must add getRootView() to their own
        // hierarchy.
        rootView = (ViewGroup) View.inflate(activity,
                R.layout.layout_notice_view, null);
    }

    public void showNoticeIfNeeded(ZhiyueApplication zhiyueApplication) {
        final UserSettings userManager = zhiyueApplication.getUserSettings();
        final ZhiyueModel model = zhiyueApplication.getModel();
        if (userManager.isNoticeClosed(model.getUserId())) {
            rootView.findViewById(R.id.lay_show_notice).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.lay_show_notice).setVisibility(View.VISIBLE);
            // Each call attaches a fresh close listener and posts a new hide task on a Handler
            // bound to the calling thread's Looper, so this must run on a Looper thread such as
            // the main thread.
            rootView.findViewById(R.id.close_show_notice).setOnClickListener(
                    new NoticeCloseListener(this, userManager, model));
            // 10 秒后自动隐藏
            new Handler().postDelayed(new NoticeHideTask(this), 10000);
        }
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public View getHeadlineView() {
        return rootView.findViewById(R.id.lay_headline);
    }

}

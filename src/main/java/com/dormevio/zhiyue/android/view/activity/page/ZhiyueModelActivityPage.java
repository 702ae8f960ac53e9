package com.dormevio.zhiyue.android.view.activity.page;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

/**
 * A page of an activity built on a content view of its own (a home page, a tab): it looks its
 * views up in that content view and reaches the activity's resources.
 */
public class ZhiyueModelActivityPage {

    public final Activity activity;
    public final View contentView;

    public ZhiyueModelActivityPage(Activity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }

    public Activity getActivity() {
        return activity;
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public String getString(int resId) {
        return activity.getString(resId);
    }

    public Resources getResources() {
        return activity.getResources();
    }
}

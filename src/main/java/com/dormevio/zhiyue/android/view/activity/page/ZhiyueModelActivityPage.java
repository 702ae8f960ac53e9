package com.dormevio.zhiyue.android.view.activity.page;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;

/**
 * A page of an activity built on a content view of its own (a home page, a tab): a page whose
 * root view is that content view.
 */
public class ZhiyueModelActivityPage extends ActivityPageBase {

    public final View contentView;

    public ZhiyueModelActivityPage(Activity activity, View contentView) {
        super(activity, contentView);
        this.contentView = contentView;
    }
}

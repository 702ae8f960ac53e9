package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

/**
 * Told of a tap on a custom view of the sign-in screen.
 */
public interface ViewCallback {

    void onViewReady(Context context, View mDataView);

}

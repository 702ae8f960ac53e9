package com.dormevio.zhiyue.android.view.badge;

/**
 * The layout settings of the current app (AppContext.getFeedLayout), built from its navi and hnav
 * settings.
 */
public class ViewSettings extends ViewState {

    public ViewSettings(int navi, boolean topNav) {
        super(navi, topNav);
    }
}

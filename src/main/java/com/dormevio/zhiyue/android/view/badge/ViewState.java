package com.dormevio.zhiyue.android.view.badge;

/**
 * How the app's screens are laid out: the navigation style (AppParams navi) and whether the
 * horizontal navigation sits on top.
 */
public class ViewState {

    protected final int navi;
    protected final boolean topNav;

    public ViewState(int navi, boolean topNav) {
        this.navi = navi;
        this.topNav = topNav;
    }
}

/*
 * Maps each RefreshState ordinal to a fixed case number: RELEASE_TO_REFRESH is 1, PULL_TO_REFRESH
 * is 2 and REFRESHING is 3. The array is sized from values(), so any other state stays 0. Each
 * entry is set in its own try, so a missing constant skips only its own slot.
 */
package com.dormevio.zhiyue.android.view.commen;

class RefreshStateSwitchMap {

    static final int[] $SwitchMap$com$cutt$zhiyue$android$view$commen$PullToRefreshListView$RefreshState = new int[PullToRefreshListView.RefreshState.values().length];

    static {
        try {
            $SwitchMap$com$cutt$zhiyue$android$view$commen$PullToRefreshListView$RefreshState[PullToRefreshListView.RefreshState.RELEASE_TO_REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$cutt$zhiyue$android$view$commen$PullToRefreshListView$RefreshState[PullToRefreshListView.RefreshState.PULL_TO_REFRESH.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$cutt$zhiyue$android$view$commen$PullToRefreshListView$RefreshState[PullToRefreshListView.RefreshState.REFRESHING.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
    }
}

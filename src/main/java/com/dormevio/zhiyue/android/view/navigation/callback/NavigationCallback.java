package com.dormevio.zhiyue.android.view.navigation.callback;

/**
 * Told to go on with the action that was waiting for a check (a login, a bound phone): the
 * holder knows what that action is. The go-ahead goes by several names; a holder implements
 * onProceed.
 */
public interface NavigationCallback {
    void onProceed();

    default void proceed() {
        onProceed();
    }

    /**
     * The go-ahead with the data the check carried; the holder already knows the action, so the
     * data is not needed.
     */
    default void proceed(Object data) {
        onProceed();
    }
}

package com.dormevio.zhiyue.android.view.navigation.callback;

/**
 * Told to go on with the action that was waiting for a check (a login, a bound phone): the
 * holder knows what that action is. The go-ahead goes by two names; a holder implements
 * onProceed.
 */
public interface NavigationCallback {
    void onProceed();

    default void proceed() {
        onProceed();
    }
}

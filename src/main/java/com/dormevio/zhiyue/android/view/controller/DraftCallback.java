package com.dormevio.zhiyue.android.view.controller;

/**
 * Hears the events of the controller kind it is handed to (ZhiyueApplication.openView).
 */
public interface DraftCallback {

    void onEvent(ControllerRegistry.ControllerKind kind, String event);
}
